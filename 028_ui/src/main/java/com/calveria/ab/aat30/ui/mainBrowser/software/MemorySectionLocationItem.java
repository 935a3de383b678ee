/*
 * Tree item whose label is taken entirely from UiUtil.getText for the shown object.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class MemorySectionLocationItem extends AbstractItem {

  @Override
  public String getText(Object object) {

    return UiUtil.getText(object);
  }

}
