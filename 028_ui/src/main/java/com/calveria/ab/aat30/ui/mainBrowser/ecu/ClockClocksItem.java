/*
 * Supplies the tree label for a Clock, its short name; an object that is not a Clock fails the
 * cast.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.Clock;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ClockClocksItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((Clock) object).getShortName();
	}

}
