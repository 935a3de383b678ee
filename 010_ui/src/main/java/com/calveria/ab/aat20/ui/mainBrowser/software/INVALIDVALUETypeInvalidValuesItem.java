/*
 * Tree item for an invalid value, labelled "invalid value: " followed by the text UiUtil.getText
 * gives for the object.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class INVALIDVALUETypeInvalidValuesItem extends AbstractItem {
  public String getText( Object iNVALIDVALUETypeObject ) {
    return "invalid value: " + UiUtil.getText( iNVALIDVALUETypeObject );
  }
  
}
