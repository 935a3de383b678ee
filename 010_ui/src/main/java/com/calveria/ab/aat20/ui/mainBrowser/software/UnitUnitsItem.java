/*
 * Labels a tree entry with the unit's short name; any input that is not a Unit throws
 * ClassCastException.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.units.Unit;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class UnitUnitsItem extends AbstractItem
{
    @Override
    public String getText (Object aRPackageObject)
    {
        Unit unit = (Unit) aRPackageObject;
        return unit.getShortName ();
    }
}
