/*
 * Edits a cyclic timing's starting time, repeating time and final repetitions. The time getters
 * return null while the time object is absent. The setters first create an empty TimeRangeType if
 * needed and then store the value in it.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.util.Autosar3xFactory;

/**
 * Controller for the CyclicTiming element.
 */
public class CyclicTimingController extends ARObjectController {

	public Double getStartingTime(CyclicTiming current) {
		if (current.getStartingTime() == null)
			return null;
		return current.getStartingTime().getValue();
	}

	public void setStartingTime(CyclicTiming current, Double value) {
		// Creating the range on the first write lets later reads find it; even a null value causes
		// it to be created.
		if (current.getStartingTime() == null)
			current.setStartingTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
		current.getStartingTime().setValue(value);
	}

	public Double getRepeatingTime(CyclicTiming current) {
		if (current.getRepeatingTime() == null)
			return null;
		return current.getRepeatingTime().getValue();
	}

	public void setRepeatingTime(CyclicTiming current, Double value) {
		if (current.getRepeatingTime() == null)
			current.setRepeatingTime(Autosar3xFactory.eINSTANCE.createTimeRangeType());
		current.getRepeatingTime().setValue(value);
	}

	public void setFinalRepetitions(CyclicTiming current, Integer value) {
		current.setFinalRepetitions(value);
	}
}
