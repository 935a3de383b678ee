/*
 * Property-view controller for event-controlled timing, covering the repeat count, the debounce
 * time and that time's tolerance. The debounce time is a TimeRangeType created on demand by any
 * setter that needs it. The tolerance kind, chosen through ToleranceType, decides which tolerance
 * object hangs off the debounce time. The tolerance value getter and setter then read and write
 * that object, so a value can only be stored once a Relative or Absolute kind has been set.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance;
import autosar3x.util.Autosar3xFactory;

import java.util.List;

public class EventControlledTimingController extends ARObjectController {

	public void setNumberOfRepeats(final EventControlledTiming current, final Integer value) {
		current.setNumberOfRepeats(value);
	}
	
	public Double getDebounceTime(final EventControlledTiming current) {
		if (current.getDebounceTime() == null)
			return null;
		return current.getDebounceTime().getValue();
	}
	
	public void setDebounceTime(final EventControlledTiming current, final Double value) {
		// A null value removes the whole debounce time, tolerance included, not just its value.
		if (value == null)
		{
			current.setDebounceTime(null);
		}
		else
		{
			if (current.getDebounceTime() == null)
			{
				current.setDebounceTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
			}
			current.getDebounceTime().setValue(value);
		}
	}
	
	public List<ToleranceType> getToleranceTypeRange(final EventControlledTiming current) {
		return ToleranceType.getValues();
	}
	
	public ToleranceType getToleranceType(final EventControlledTiming current) {
		// No debounce time or no tolerance counts as None; any tolerance that is not relative is
		// reported as Absolute.
		if (current.getDebounceTime() == null || current.getDebounceTime().getTolerance() == null)
		{
			return ToleranceType.None;
		}
		else if (current.getDebounceTime().getTolerance() instanceof RelativeTolerance)
		{
			return ToleranceType.Relative;
		}
		else
		{
			return ToleranceType.Absolute;
		}
	}
	
	public void setToleranceType(final EventControlledTiming current, final ToleranceType toleranceType) {
		if (current.getDebounceTime() == null)
		{
			// Choosing any kind, None included, first creates an empty debounce time if there is
			// none.
			current.setDebounceTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
		}
		if (toleranceType == ToleranceType.None)
		{
			current.getDebounceTime().setTolerance(null);
		}
		else if (toleranceType == ToleranceType.Relative)
		{
			// Setting a kind always installs a fresh tolerance object, so any previous tolerance
			// value is discarded, even when the same kind is chosen again.
			RelativeTolerance value = Autosar3xFactory.eINSTANCE.createRelativeTolerance ();
			current.getDebounceTime().setTolerance(value);
		}
		else
		{
			AbsoluteTolerance value = Autosar3xFactory.eINSTANCE.createAbsoluteTolerance ();
			current.getDebounceTime().setTolerance(value);
		}
	}
	
	public Double getTolerance(final EventControlledTiming current) {
		if (current.getDebounceTime() == null || current.getDebounceTime().getTolerance() == null)
		{
			return null;
		}
		else
		{
			if (current.getDebounceTime().getTolerance() instanceof RelativeTolerance)
			{
				RelativeTolerance tolerance = (RelativeTolerance)current.getDebounceTime().getTolerance();
				// Relative tolerances are held as integers and returned as doubles, e.g. 5 comes
				// back as 5.0.
				if (tolerance.getRelative() != null)
					return (double)tolerance.getRelative().intValue();
				else
					return null;
			}
			else
			{
				AbsoluteTolerance tolerance = (AbsoluteTolerance)current.getDebounceTime().getTolerance();
				if (tolerance.getAbsolute() != null)
					return tolerance.getAbsolute();
				else
					return null;
			}
		}
	}
	
	public int getToleranceVisibility(final EventControlledTiming current) {
		// Returns 3 while no tolerance object exists and 1 once one does.
		if (current.getDebounceTime() == null || current.getDebounceTime().getTolerance() == null)
			return 3;
		return 1;
	}
	
	public void setTolerance(final EventControlledTiming current, final Double value) {
		if (current.getDebounceTime() == null )
		{
			current.setDebounceTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
		}
		// The kind is read back from the model. For Relative the double is truncated by intValue,
		// e.g. 2.7 is stored as 2 and -2.7 as -2, while Absolute keeps the double exactly as
		// given.
		if (getToleranceType(current) == ToleranceType.None)
		{
			current.getDebounceTime().setTolerance(null);
		}
		else if (getToleranceType(current) == ToleranceType.Relative)
		{
			((RelativeTolerance)current.getDebounceTime().getTolerance()).setRelative(value == null ? null : Integer.valueOf(value.intValue()));
		}
		else
		{
			((AbsoluteTolerance)current.getDebounceTime().getTolerance()).setAbsolute(value);
		}
	}
	
}
