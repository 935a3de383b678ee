/*
 * Labels each tree object through UiUtil.getText and keeps every other AbstractItem default.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class CalprmElementPrototypeItem extends AbstractItem {
  /*
   * (non-Javadoc)
   * @see com.calveria.ab.common20.ui.treeitems.AbstractItem#getText(java.lang.Object)
   */
  @Override
  public String getText(Object o) {
    return UiUtil.getText(o);
  }
}
