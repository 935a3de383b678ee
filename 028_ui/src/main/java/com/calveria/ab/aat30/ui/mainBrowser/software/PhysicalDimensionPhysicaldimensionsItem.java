/*
 * Tree item that labels a physical dimension by its short name alone; the argument is cast to
 * PhysicalDimension whatever its parameter name says.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.units.PhysicalDimension;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class PhysicalDimensionPhysicaldimensionsItem extends AbstractItem {

	@Override
	public String getText(Object aRPackageObject) {
		PhysicalDimension phy = (PhysicalDimension) aRPackageObject;
		return phy.getShortName();
	}

}
