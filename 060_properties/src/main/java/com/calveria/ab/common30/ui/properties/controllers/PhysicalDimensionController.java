/*
 * Reads and writes a physical dimension's seven exponents: current, length, luminous intensity,
 * mass, molar amount, temperature and time. Each getter returns the model's Integer, and each
 * setter hands the given Integer to the model unchanged. There is no range or null check here, so
 * negative exponents pass straight through.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.units.PhysicalDimension;

public class PhysicalDimensionController extends ARElementController {
	
	/**
	 * Getters and setters come in pairs named after the same exponent, one pair for each of the
	 * seven.
	 */
	public Integer getCurrentExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getCurrentExp();
	}

	public void setCurrentExp(PhysicalDimension currentPhysicalDimension,Integer value) {
		currentPhysicalDimension.setCurrentExp(value);
	}

	public Integer getLengthExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getLengthExp();
	}

	public void setLengthExp(PhysicalDimension currentPhysicalDimension,Integer value) {
		currentPhysicalDimension.setLengthExp(value);
	}

	public Integer getLuminousIntensityExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getLuminousIntensityExp();
	}

	public void setLuminousIntensityExp(PhysicalDimension currentPhysicalDimension,Integer value) {
		currentPhysicalDimension.setLuminousIntensityExp(value);
	}

	public Integer getMassExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getMassExp();
	}

	public void setMassExp(PhysicalDimension currentPhysicalDimension,Integer value) {
		currentPhysicalDimension.setMassExp(value);
	}

	public Integer getMolarAmountExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getMolarAmountExp();
	}

	public void setMolarAmountExp(PhysicalDimension currentPhysicalDimension,Integer value) {
		currentPhysicalDimension.setMolarAmountExp(value);
	}

	public Integer getTemperatureExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getTemperatureExp();
	}

	public void setTemperatureExp(PhysicalDimension currentPhysicalDimension,Integer value) {
		currentPhysicalDimension.setTemperatureExp(value);
	}

	public Integer getTimeExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getTimeExp();
	}

	public void setTimeExp(PhysicalDimension currentPhysicalDimension,Integer value) {
		currentPhysicalDimension.setTimeExp(value);
	}
}
