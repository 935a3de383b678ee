/*
 * Adds the signal-quality setter for sensor hardware on top of the inherited shared sensor and
 * actuator attribute handling.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.sensoractuator;

import autosar21.ecuresource.sensoractuator.SensorHW;
import autosar21.ecuresource.sensoractuator.SensorHWSignalQualityEnum;

public class SensorHWController extends SensorActuatorHWController {

	public void setSignalQuality(SensorHW current, SensorHWSignalQualityEnum value) {
		current.setSignalQuality(value);
	}
}
