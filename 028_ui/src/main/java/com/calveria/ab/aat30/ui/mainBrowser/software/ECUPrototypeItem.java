/*
 * Labels an ECU prototype tree node with the generic text UiUtil.getText returns for it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class ECUPrototypeItem extends AbstractItem {

  public String getText (Object o) {
    return UiUtil.getText (o);
  }

}
