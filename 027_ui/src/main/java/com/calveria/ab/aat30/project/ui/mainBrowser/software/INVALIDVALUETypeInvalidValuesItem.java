/*
 * Labels an invalid-value element as "invalid value: " followed by the UiUtil text for it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class INVALIDVALUETypeInvalidValuesItem extends AbstractItem {

  @Override
  public String getText(Object iNVALIDVALUETypeObject) {
    return "invalid value: " + "" + UiUtil.getText(iNVALIDVALUETypeObject);
  }

}
