/*
 * Reads and writes the attributes that sensor and actuator hardware share on a SensorActuatorHW
 * model object. Accuracy, resolution and type go straight to the model. Cycle time is a nested
 * time range, and its typical, minimum and maximum bounds each have their own getter and setter
 * pair. Getters return null while no range exists. Setters create the range through the factory on
 * first write, so any bound can be written first.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.sensoractuator;

import autosar21.ecuresource.sensoractuator.SensorActuatorHW;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWElementController;

public class SensorActuatorHWController extends HWElementController {

	public void setAccuracy(SensorActuatorHW current, Double value) {
		current.setAccuracy(value);
	}

	public void setResolution(SensorActuatorHW current, Double value) {
		current.setResolution(value);
	}

	public void setType(SensorActuatorHW current, String value) {
		current.setType(value);
	}

	/**
	 * The null check on the range prevents a NullPointerException when no cycle time has been set
	 * yet.
	 */
	public Double getGetCYCLETIMETypical(SensorActuatorHW current) {
		if (current.getCycleTime() == null) {
			return null;
		} else {
			return current.getCycleTime().getTypical();
		}
	}

	/**
	 * A null value still creates the missing range. The min and max setters never compare bounds,
	 * so min can end up above max.
	 */
	public void setGetCYCLETIMETypical(SensorActuatorHW current, Double currentDouble) {
		if (current.getCycleTime() == null) {
			current.setCycleTime(Autosar21Factory.eINSTANCE.createTimeRange());
		}
		current.getCycleTime().setTypical(currentDouble);
	}

	public Double getGetCYCLETIMEMin(SensorActuatorHW current) {
		if (current.getCycleTime() == null) {
			return null;
		} else {
			return current.getCycleTime().getMin();
		}
	}

	public void setGetCYCLETIMEMin(SensorActuatorHW current, Double currentDouble) {
		if (current.getCycleTime() == null) {
			current.setCycleTime(Autosar21Factory.eINSTANCE.createTimeRange());
		}
		current.getCycleTime().setMin(currentDouble);
	}

	public Double getGetCYCLETIMEMax(SensorActuatorHW current) {
		if (current.getCycleTime() == null) {
			return null;
		} else {
			return current.getCycleTime().getMax();
		}
	}

	public void setGetCYCLETIMEMax(SensorActuatorHW current, Double currentDouble) {
		if (current.getCycleTime() == null) {
			current.setCycleTime(Autosar21Factory.eINSTANCE.createTimeRange());
		}
		current.getCycleTime().setMax(currentDouble);
	}
}
