/*
 * Gives the tree label for a DisplayHW: its short name, read through a cast.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.sensoractuator.DisplayHW;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class DisplayHWDisplayItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((DisplayHW) object).getShortName();
	}
}
