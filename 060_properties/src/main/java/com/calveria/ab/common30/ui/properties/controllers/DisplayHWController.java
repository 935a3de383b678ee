package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.sensoractuator.DisplayHW;
import autosar3x.ecuresource.sensoractuator.DisplayHwColourEnum;
import autosar3x.util.Autosar3xFactory;

/**
 * A class DisplayHW controller.
 * see class autosar3x.ecuresource.sensoractuator.DisplayHW
 */
public class DisplayHWController extends SensorActuatorHWController {

	/**
	 * Each setter in this class forwards the value to the model as given, null included, with no
	 * check or conversion here.
	 */
	public void setAccuracy(DisplayHW current, Double value) {
		current.setAccuracy(value);
	}

	public void setBrightness(DisplayHW current, Double value) {
		current.setBrightness(value);
	}

	public void setBacklight(DisplayHW current, Boolean value) {
		current.setBacklight(value);
	}

	/**
	 * Set colour attribute action.
	 * 
	 * @param currentDisplayHW
	 *            a DisplayHW
	 * @param value
	 *            the new color
	 */
	public void setColour(DisplayHW currentDisplayHW, DisplayHwColourEnum value) {
		currentDisplayHW.setColour(value);
	}

	public void setViewingAngle(DisplayHW current, Integer value) {
		current.setViewingAngle(value);
	}

	public void setResponseTime(DisplayHW current, Double value) {
		current.setResponseTime(value);
	}

	public void setResolution(DisplayHW current, Double value) {
		current.setResolution(value);
	}

	public void setResolutionX(DisplayHW current, Integer value) {
		current.setResolutionX(value);
	}

	public void setResolutionY(DisplayHW current, Integer value) {
		current.setResolutionY(value);
	}

	public void setResolutionRation(DisplayHW current, Double value) {
		current.setResolutionRation(value);
	}

	public void setCharacterSet(DisplayHW current, String value) {
		current.setCharacterSet(value);
	}

	public void setType(DisplayHW current, String value) {
		current.setType(value);
	}

	/**
	 * Set CharacterGenerator attribute action.
	 * 
	 * @param current
	 *            a DisplayHW
	 * @param value
	 *            the new character generator
	 */
	public void setCharacterGenerator(final DisplayHW current, final Boolean value) {
		current.setCharacterGenerator(value);
	}

	/**
	 * returns the value of CYCLETIME Typical
	 * 
	 * @param currentDisplayHW
	 * @return value of CYCLETIME Typical, or null if no cycle time is set
	 */
	public Double getGetCYCLETIMETypical(final DisplayHW currentDisplayHW) {
		// Cycle time is optional. Reading a bound never creates it, so a display without one
		// reports null for min, typical and max alike.
		if (currentDisplayHW.getCycleTime() == null) {
			return null;
		}
		return currentDisplayHW.getCycleTime().getTypical();
	}

	/**
	 * Sets the given value to CycleTime typical attribute.
	 * 
	 * @param currentDisplayHW
	 * @param currentDouble
	 */
	public void setGetCYCLETIMETypical(final DisplayHW currentDisplayHW, final Double currentDouble) {
		// Writing any bound creates an empty time range the first time it is needed. Setting only
		// the typical value therefore leaves min and max as the new range holds them.
		if (currentDisplayHW.getCycleTime() == null) {
			currentDisplayHW.setCycleTime(Autosar3xFactory.eINSTANCE.createTimeRange());
		}
		// Passing null clears only the typical value; the time range object stays attached to the
		// display.
		currentDisplayHW.getCycleTime().setTypical(currentDouble);
	}

	/**
	 * returns the value of CYCLETIME Min
	 * 
	 * @param currentDisplayHW
	 * @return value of CYCLETIME Min, or null if no cycle time is set
	 */
	public Double getGetCYCLETIMEMin(final DisplayHW currentDisplayHW) {
		if (currentDisplayHW.getCycleTime() == null) {
			return null;
		}
		return currentDisplayHW.getCycleTime().getMin();
	}

	/**
	 * Sets the given value to CycleTime min attribute.
	 * 
	 * @param currentDisplayHW
	 * @param currentDouble
	 */
	public void setGetCYCLETIMEMin(final DisplayHW currentDisplayHW, final Double currentDouble) {
		// Same create-on-first-write rule as the typical setter; min, typical and max share one
		// range object.
		if (currentDisplayHW.getCycleTime() == null) {
			currentDisplayHW.setCycleTime(Autosar3xFactory.eINSTANCE.createTimeRange());
		}
		currentDisplayHW.getCycleTime().setMin(currentDouble);
	}

	/**
	 * returns the value of CYCLETIME Max
	 * 
	 * @param currentDisplayHW
	 * @return value of CYCLETIME Max, or null if no cycle time is set
	 */
	public Double getGetCYCLETIMEMax(final DisplayHW currentDisplayHW) {
		if (currentDisplayHW.getCycleTime() == null) {
			return null;
		}
		return currentDisplayHW.getCycleTime().getMax();
	}

	/**
	 * Sets the given value to CycleTime max attribute.
	 * 
	 * @param currentDisplayHW
	 * @param currentDouble
	 */
	public void setGetCYCLETIMEMax(final DisplayHW currentDisplayHW, final Double currentDouble) {
		// Same create-on-first-write rule; the max value lives in the same shared range as min and
		// typical.
		if (currentDisplayHW.getCycleTime() == null) {
			currentDisplayHW.setCycleTime(Autosar3xFactory.eINSTANCE.createTimeRange());
		}
		currentDisplayHW.getCycleTime().setMax(currentDouble);
	}
}
