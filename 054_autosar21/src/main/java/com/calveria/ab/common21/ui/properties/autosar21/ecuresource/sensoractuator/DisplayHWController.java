/*
 * Writes display hardware attributes into a DisplayHW model object. Every method passes its
 * argument straight to the setter of the same name, with no range or consistency checks. The
 * attributes shared by sensors and actuators come from the inherited SensorActuatorHWController
 * methods.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.sensoractuator;

import autosar21.ecuresource.sensoractuator.DisplayHW;
import autosar21.ecuresource.sensoractuator.DisplayHWColourEnum;
import autosar21.ecuresource.sensoractuator.DisplayHWTypeOfCharactersEnum;

public class DisplayHWController extends SensorActuatorHWController {

	public void setBrightness(DisplayHW current, Double value) {
		current.setBrightness(value);
	}

	public void setBacklight(DisplayHW current, Boolean value) {
		current.setBacklight(value);
	}

	public void setColour(DisplayHW current, DisplayHWColourEnum value) {
		current.setColour(value);
	}

	public void setViewingAngle(DisplayHW current, Integer value) {
		current.setViewingAngle(value);
	}

	public void setResponseTime(DisplayHW current, Double value) {
		current.setResponseTime(value);
	}

	/**
	 * X resolution, Y resolution and setResolutionRation are set independently, so nothing here
	 * keeps the ratio in line with the two resolutions. For example, 800 by 600 can be stored with
	 * any ratio value.
	 */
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

	public void setTypeOfCharacters(DisplayHW current, DisplayHWTypeOfCharactersEnum value) {
		current.setTypeOfCharacters(value);
	}

	public void setCharacterGenerator(DisplayHW current, Boolean value) {
		current.setCharacterGenerator(value);
	}
}
