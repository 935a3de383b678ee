/*
 * Gives a TimeRangeType its tree label and its children. The label names the timing role by
 * checking which owner reference is set, in the order starting time, repeating time,
 * event-controlled time, and appends the value. The only child is the tolerance, when there is
 * one.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeTypeTolerance;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The "Timing" item
 * 
 */
@Tree(parents = "default", extendedClasses = TimeRangeType.class)
public class TimeRangeTypeItem extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.TimeRangeTypeItem";

    @Override
    public String getText(final Object object)
    {
        final TimeRangeType trt = (TimeRangeType) object;
        // The first non-null reference decides the label, so a value referenced as both starting
        // and repeating time is shown as a starting time.
        if (trt.getCyclicTimingForStartingTime() != null)
        {
            return "Starting Time : " + trt.getValue().toString();
        }
        else
        {
            if (trt.getCyclicTimingForRepeatingTime() != null)
                return "Repeating Time : " + trt.getValue().toString();
            else
                if (trt.getEventControlledTiming() != null)
                    return "Controlling Event Time : " + trt.getValue().toString();
                else
                    return "???????????";
        }
    }

    public Collection<?> getChildren(final Object systemSignalObject)
    {
        final TimeRangeType trt = (TimeRangeType) systemSignalObject;
        // Holds at most one element, and is empty when no tolerance is set.
        final List<TimeRangeTypeTolerance> result = new ArrayList<TimeRangeTypeTolerance>();
        if (trt.getTolerance() != null)
            result.add(trt.getTolerance());
        return result;
    }

    @Override
    public String getImageName(final Object element)
    {
        return "/icons/full/obj16/TimeRangeType.gif";
    }
}
