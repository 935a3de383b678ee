/*
 * Tree item for Unit model objects: the label is the unit's short name and the icon is a fixed
 * image path.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.units.Unit;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"}, extendedClasses={Unit.class})
public class UnitUnitsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.UnitUnitsItem";
	
	@Override
	public String getText(Object aRPackageObject) {
		// The cast relies on the viewer passing only Unit elements, as named in extendedClasses;
		// any other type throws ClassCastException.
		Unit unit = (Unit) aRPackageObject;
		return unit.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Unit.gif";
	}	
}
