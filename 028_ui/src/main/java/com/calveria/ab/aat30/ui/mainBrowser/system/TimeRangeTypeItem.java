/*
 * Labels a time range node by which timing refers to it and shows its tolerance as the only child.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeTypeTolerance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TimeRangeTypeItem extends AbstractItem {
	@Override
	public String getText(Object object)
	{
		// The checks run in a fixed order: a starting-time reference wins over a repeating-time
		// reference, which wins over an event-controlled one. If none is set, a fixed placeholder
		// string is returned.
		TimeRangeType trt = (TimeRangeType)object;
		if(trt.getCyclicTimingForStartingTime()!=null)
		{
			    return "Starting Time : "
	            + trt.getValue()
	                            .toString();
			
		}else if(trt.getCyclicTimingForRepeatingTime()!=null)
		{
			return "Repeating Time : "
			+ trt.getValue()
	                .toString();
		}else if(trt.getEventControlledTiming()!=null)
		{
			return "Controlling Event Time : "
			+ trt.getValue()
	                .toString();
		}else
		{
			return "???????????";
		}
		
		
	}
	public
    Collection<?>
    getChildren(
            final Object systemSignalObject)
    {
		// The result holds zero or one element, so a node without a tolerance shows no children.
		TimeRangeType trt = (TimeRangeType)systemSignalObject;
        final List<TimeRangeTypeTolerance> result =
            new ArrayList<TimeRangeTypeTolerance>();
        if(trt.getTolerance()!=null)
        	result.add(trt.getTolerance());
        return result;
    }
	
}
