/*
 * Shows a Unit in the browser tree, labelled by its short name and drawn with a fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.units.Unit;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"}, extendedClasses={ Unit.class })
public class UnitUnitsItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.UnitUnitsItem";

	@Override
	public String getText(Object aRPackageObject)
	{
		// Any object other than a Unit makes this cast throw ClassCastException.
		Unit unit = (Unit) aRPackageObject;
		
		return unit.getShortName();
	}
	
	@Override
	public String getImageName (Object element)
	{
		return "/icons/full/obj16/Unit.gif";
	}
}
