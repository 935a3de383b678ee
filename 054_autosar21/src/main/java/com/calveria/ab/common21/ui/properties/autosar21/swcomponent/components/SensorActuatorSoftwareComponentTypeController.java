package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.sensoractuator.SensorActuatorHW;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class SensorActuatorSoftwareComponentTypeController extends AtomicSoftwareComponentTypeController {



	/**
	 * Getter method for the feature, reference feature.
	 * 
	 * @param currentSensorActuatorSoftwareComponentType the effected Object
	 * @return {@link String} return the current value for the feature. 
	 */
	public String getSensorActuatorHW(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType) {

		return IdentifiableUtil21.getRefName(currentSensorActuatorSoftwareComponentType.getSensorActuator());
	}

	/**
	 * Setter method for the feature, reference feature.
	 * 
	 * @param currentSensorActuatorSoftwareComponentType the effected Object
	 * @param currentString the reference to the new value for the feature; empty clears it. 
	 */
	public void setSensorActuatorHW(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType, String currentString) {

		// currentString must not be null. Every "(unresolved)" is removed and the rest trimmed, so
		// "Foo (unresolved)" becomes "Foo".
		currentString =  currentString.replace("(unresolved)", "").trim();
		// Blank input, including "(unresolved)" alone, clears the hardware reference.
		if (currentString.isEmpty()){
			currentSensorActuatorSoftwareComponentType.setSensorActuator(null);
		} else {
		// A null lookup result keeps the previous hardware reference.
		SensorActuatorHW value = getOrCreateObjectByReference(currentSensorActuatorSoftwareComponentType, currentString, SensorActuatorHW.class);
		if (null != value) {
			currentSensorActuatorSoftwareComponentType.setSensorActuator(value);
		}}
	}

	/**
	 * The action to run to select the value of the feature, reference feature.
	 * 
	 * @param currentSensorActuatorSoftwareComponentType the affected Object
	 */
	public void sensorActuatorHWInsertAction(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType) {
		// The only candidates are the SensorActuatorHW items in each ECU's getContainedElements(),
		// kept in ECU order.
		List<ECU> ecus = ARPackageUtil.getAllElements(currentSensorActuatorSoftwareComponentType, ECU.class);
		List<SensorActuatorHW> sensors = new ArrayList<>();
		for (ECU ecu : ecus) {
			for (HWElement he : ecu.getContainedElements()) {
				if (he instanceof SensorActuatorHW){
					sensors.add((SensorActuatorHW) he);
				}
			}
		}
		SensorActuatorHW sensor = dialogUtil.inputfromlist(sensors, "Sensors Actuators HW");
		// A null choice keeps the current reference, so this action cannot clear it.
		if (null != sensor) {
			currentSensorActuatorSoftwareComponentType.setSensorActuator(sensor);
		}
	}
}
