package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

/**
 * Tree item for a PowerSupplyHWElement whose label comes from UiUtil.getText.
 */
public class PowerSupplyHWElementItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

}
