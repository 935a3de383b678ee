/*
 * Supplies a tree node labelled with a physical dimension's short name.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.units.PhysicalDimension;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class PhysicalDimensionPhysicaldimensionsItem extends AbstractItem {

	public String getText(Object aRPackageObject) {
		// The argument must be a PhysicalDimension whatever its parameter name says, or the cast
		// fails.
		PhysicalDimension phy= (PhysicalDimension) aRPackageObject;
		return phy.getShortName();
	}
	
}
