/*
 * Labels a Unit tree node with its short name, casting the argument to Unit without a check.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.units.Unit;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class UnitUnitsItem extends AbstractItem {


	@Override
	public String getText(Object aRPackageObject) {
		Unit unit = (Unit) aRPackageObject;
		return unit.getShortName();
	}
	
}
