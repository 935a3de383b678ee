/*
 * Labels tolerance nodes with their absolute or relative value. Any other object falls back to the
 * label inherited from AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class TimeRangeTypeToleranceItem extends AbstractItem {

	@Override
	public String getText(Object object)
	{
		if(object instanceof AbsoluteTolerance)
		{
			return "Absolute tolerance : "
            + ((AbsoluteTolerance) object).getAbsolute()
                            .toString();
		}else if(object instanceof RelativeTolerance)
		{
			return "Relative tolerance : "
            + ((RelativeTolerance) object).getRelative()
                            .toString();
		}else
		{
			return super.getText(object);
		}
		
	}
	
}
