/*
 * Tree node for a power supply HW element whose label is whatever UiUtil.getText returns for it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class PowerSupplyHWElementItem extends AbstractItem {

	@Override
	public String getText(Object powerSupplyHWElementObject) {
		return UiUtil.getText(powerSupplyHWElementObject);
	}
}
