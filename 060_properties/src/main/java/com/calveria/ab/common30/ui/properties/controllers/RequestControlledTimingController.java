/*
 * Exposes a request-controlled timing's response time to a property panel as three flat fields: a
 * numeric value, a tolerance kind and a tolerance amount. The time-range object holding them is
 * created on demand by any setter that needs it, the kind is derived from the class of the stored
 * tolerance object, and the amount setter relies on that kind to know which tolerance class to
 * cast to.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.util.Autosar3xFactory;

import java.util.List;

/**
* Autosar Model class RequestControlledTiming.
*/
public class RequestControlledTimingController extends ARObjectController {
	//finalRepetitions
	public void setFinalRepetitions(RequestControlledTiming current,Integer value) { 
		current.setFinalRepetitions(value);
	}
	
	//responseTime is edited through its value
	public Double getResponseTime(RequestControlledTiming current) {
		return current.getResponseTime()==null?null:current.getResponseTime().getValue();
	}
	public void setResponseTime(RequestControlledTiming current,Double value) {
		// A null value removes the whole response time, taking any tolerance with it.
		if(value==null)
			current.setResponseTime(null);
		else
		{
			if(current.getResponseTime()==null)
				current.setResponseTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
			current.getResponseTime().setValue(value);
		}
		
	}
	
	public List<ToleranceType> getToleranceTypeRange(RequestControlledTiming current)
	{
		return ToleranceType.getValues();
	}
	public ToleranceType getToleranceType(RequestControlledTiming current)
	{
		if(current.getResponseTime()==null || current.getResponseTime().getTolerance()==null)
			return ToleranceType.None;
		if(current.getResponseTime().getTolerance() instanceof RelativeTolerance)
			return ToleranceType.Relative;
		return ToleranceType.Absolute;
	}
	
	public void setToleranceType(RequestControlledTiming current,ToleranceType toleranceType)
	{
		if(current.getResponseTime()==null)
		{
			current.setResponseTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
		}
		// Every non-None choice installs a fresh tolerance object, so a previously entered amount
		// is discarded even when the same kind is chosen again.
		if(toleranceType==ToleranceType.None)
			current.getResponseTime().setTolerance(null);
		else if(toleranceType==ToleranceType.Relative)
		{
			RelativeTolerance value = Autosar3xFactory.eINSTANCE.createRelativeTolerance();
			current.getResponseTime().setTolerance(value);
		}
		else
		{
			AbsoluteTolerance value = Autosar3xFactory.eINSTANCE.createAbsoluteTolerance();
			current.getResponseTime().setTolerance(value);
		}
	}
	public Double getTolerance(RequestControlledTiming current)
	{
		if(current.getResponseTime()==null || current.getResponseTime().getTolerance()==null)
			return null;
		if(current.getResponseTime().getTolerance() instanceof RelativeTolerance)
		{
			RelativeTolerance rt=(RelativeTolerance)current.getResponseTime().getTolerance();
			// Relative tolerances are stored as integers and widened to Double here, so a stored 5
			// is shown as 5.0.
			return rt.getRelative()!=null?rt.getRelative().doubleValue():null;
		}
		AbsoluteTolerance at=(AbsoluteTolerance)current.getResponseTime().getTolerance();
		return at.getAbsolute()!=null?at.getAbsolute():null;
	}
		
	public int getToleranceVisibility(RequestControlledTiming current)
	{
		// Uses the same null checks as getToleranceType, so the amount field's state follows
		// whether a tolerance kind is set.
		return current.getResponseTime()==null || current.getResponseTime().getTolerance()==null?3:1;
	}
	public void setTolerance(RequestControlledTiming current,Double value)
	{
		if(current.getResponseTime()==null)
		{
			current.setResponseTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
		}
		// With kind None the tolerance is kept null, so an amount typed without a kind is dropped.
		if(getToleranceType(current)==ToleranceType.None)
			current.getResponseTime().setTolerance(null);
		else if(getToleranceType(current)==ToleranceType.Relative)
		{
			RelativeTolerance rt=(RelativeTolerance)current.getResponseTime().getTolerance();
			// The value is truncated by intValue, so entering 2.7 stores 2 and reads back as 2.0.
			rt.setRelative(value==null?null:value.intValue());
		}
		else
		{
			AbsoluteTolerance at=(AbsoluteTolerance)current.getResponseTime().getTolerance();
			at.setAbsolute(value);
		}
		
	}
}
