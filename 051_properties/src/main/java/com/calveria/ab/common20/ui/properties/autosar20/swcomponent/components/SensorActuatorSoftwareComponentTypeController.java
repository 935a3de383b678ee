/*
 * Edits the sensor/actuator hardware reference of a sensor-actuator component type. The text
 * setter clears the reference when the input is blank. Otherwise it resolves the name to a
 * SensorActuatorHW. The insert action builds its candidate list by scanning the contained elements
 * of every ECU reachable from the component, and keeps only sensor/actuator hardware.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.components;

import autosar20.ecuresource.ECU;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.sensoractuator.SensorActuatorHW;
import autosar20.swcomponent.components.SensorActuatorSoftwareComponentType;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for element "SensorActuatorSoftwareComponentType".
 */
public class SensorActuatorSoftwareComponentTypeController extends AtomicSoftwareComponentTypeController {
	// Field "sensorActuator"
	public String getSensorActuatorHW(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType) {
		return IdentifiableUtil20.getRefName(currentSensorActuatorSoftwareComponentType.getSensorActuator());
	}

	public void setSensorActuatorHW(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType, String currentString) {
		// The displayed text may carry an "(unresolved)" marker, which is stripped before lookup.
		// For example, "Wheel (unresolved)" becomes "Wheel", and "(unresolved)" alone becomes
		// empty.
		currentString = currentString.replace("(unresolved)", "").trim();
		// Unlike the port setters, empty input explicitly sets the reference to null.
		if (currentString.isEmpty())
			currentSensorActuatorSoftwareComponentType.setSensorActuator(null);
		else {
			SensorActuatorHW value = getOrCreateObjectByReference(currentSensorActuatorSoftwareComponentType, currentString, SensorActuatorHW.class);
			if (value != null)
				currentSensorActuatorSoftwareComponentType.setSensorActuator(value);
		}
	}

	public void sensorActuatorHWInsertAction(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType) {
		// Sensor hardware is not collected directly. It is gathered from each ECU's contained
		// elements, so hardware outside any ECU is never offered.
		List<ECU> ecus = ARPackageUtil.getAllElements(currentSensorActuatorSoftwareComponentType, ECU.class);
		List<SensorActuatorHW> sensors = new ArrayList<SensorActuatorHW>();
		for (ECU ecu : ecus) {
			for (HWElement he : ecu.getContainedElements())
				if (he instanceof SensorActuatorHW)
					sensors.add((SensorActuatorHW) he);
		}
		SensorActuatorHW sensor = dialogUtil.inputfromlist(sensors, "Sensors Actuators HW");

		if (sensor != null)
			currentSensorActuatorSoftwareComponentType.setSensorActuator(sensor);
	}
}
