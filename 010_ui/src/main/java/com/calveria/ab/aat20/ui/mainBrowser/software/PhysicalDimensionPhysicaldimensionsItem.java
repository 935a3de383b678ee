/*
 * Tree node for a physical dimension whose label is just the dimension's short name, with no
 * package path or reference name added.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.units.PhysicalDimension;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class PhysicalDimensionPhysicaldimensionsItem extends AbstractItem  {

	@Override
	public String getText(Object aRPackageObject) {
		PhysicalDimension phy = (PhysicalDimension)aRPackageObject;
		return phy.getShortName();
	}
}
