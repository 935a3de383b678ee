/*
 * Labels an invalid-value entry by putting "invalid value: " before the generic UiUtil text, so
 * text "255" shows as "invalid value: 255".
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class INVALIDVALUETypeInvalidValuesItem  extends AbstractItem {

  public String getText (Object iNVALIDVALUETypeObject) {
    return "invalid value: "+UiUtil.getText (iNVALIDVALUETypeObject);
  }

}
