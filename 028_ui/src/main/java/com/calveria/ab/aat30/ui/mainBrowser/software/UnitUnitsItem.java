/*
 * Labels a unit tree node with its short name by casting the node object to Unit, so any other
 * object type raises ClassCastException.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.units.Unit;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class UnitUnitsItem extends AbstractItem {
	@Override
 public String getText(Object aRPackageObject) {
		Unit unit = (Unit)aRPackageObject;
		return unit.getShortName();
	}
}
