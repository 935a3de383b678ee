/*
 * Labels its element with "invalid value: " followed by the generic UiUtil.getText text of the
 * object.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class INVALIDVALUETypeInvalidValuesItem extends AbstractItem {
	
	@Override
	public String getText(Object iNVALIDVALUETypeObject) {
		return "invalid value: " + UiUtil.getText(iNVALIDVALUETypeObject);
	}

}
