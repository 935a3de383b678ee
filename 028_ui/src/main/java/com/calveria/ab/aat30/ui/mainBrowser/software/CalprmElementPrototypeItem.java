/*
 * Tree item for a calibration element prototype whose label comes from UiUtil.getText; it adds
 * nothing else to AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class CalprmElementPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
}
