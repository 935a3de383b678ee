/*
 * Labels a TimeRangeTypeTolerance node by its concrete type, showing the absolute or relative
 * amount. Any other tolerance type falls back to the inherited label, and every node gets the same
 * icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeTypeTolerance;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * The "Timing" item
 * 
 */
@Tree(parents = "default", extendedClasses = TimeRangeTypeTolerance.class)
public class TimeRangeTypeToleranceItem extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.TimeRangeTypeToleranceItem";

    @Override
    public String getText(final Object object)
    {
        // An AbsoluteTolerance is tested first, then a RelativeTolerance; the value's toString
        // supplies the number shown.
        if (object instanceof AbsoluteTolerance)
            return "Absolute tolerance : " + ((AbsoluteTolerance) object).getAbsolute().toString();
        else
            if (object instanceof RelativeTolerance)
                return "Relative tolerance : " + ((RelativeTolerance) object).getRelative().toString();
            else
                return super.getText(object);
    }

    @Override
    public String getImageName(final Object element)
    {
        return "/icons/full/obj16/TimeRangeTypeTolerance.gif";
    }
}
