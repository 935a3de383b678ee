/*
 * Tree item for a delegation connector prototype whose label comes from passing the object
 * straight to UiUtil.getText.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class DelegationConnectorPrototypeItem extends AbstractItem {
  public String getText( Object object ) {
    return UiUtil.getText( object );
  }
}
