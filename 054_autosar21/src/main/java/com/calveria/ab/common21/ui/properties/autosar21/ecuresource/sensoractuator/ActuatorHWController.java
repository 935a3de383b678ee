/*
 * Writes actuator hardware attributes from a properties view into an ActuatorHW model object, each
 * method handing its value unchanged to the matching model setter. Cycle time, accuracy,
 * resolution and type are handled by the methods inherited from SensorActuatorHWController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.sensoractuator;

import autosar21.ecuresource.sensoractuator.ActuatorHW;
import autosar21.ecuresource.sensoractuator.ActuatorHWDefaultPositionTypeEnum;
import autosar21.ecuresource.sensoractuator.ActuatorHWElectricalTypeEnum;
import autosar21.ecuresource.sensoractuator.ActuatorHWMovementEnum;

public class ActuatorHWController extends SensorActuatorHWController {

	public void setMovement(ActuatorHW current, ActuatorHWMovementEnum value) {
		current.setMovement(value);
	}

	public void setEndurance(ActuatorHW current, Integer value) {
		current.setEndurance(value);
	}

	public void setElectricalType(ActuatorHW current, ActuatorHWElectricalTypeEnum value) {
		current.setElectricalType(value);
	}

	/**
	 * The position value is a free String stored exactly as given, with no check against the
	 * default position type set by the next method.
	 */
	public void setDefaultPositionValue(ActuatorHW current, String value) {
		current.setDefaultPositionValue(value);
	}

	public void setDefaultPositionType(ActuatorHW current, ActuatorHWDefaultPositionTypeEnum value) {
		current.setDefaultPositionType(value);
	}
}
