/*
 * Lets the property sheet read and write the seven base-quantity exponents of a physical
 * dimension: current, length, luminous intensity, mass, molar amount, temperature and time. Each
 * getter and setter pair forwards to the matching PhysicalDimension accessor, so the controller
 * keeps no state and calls may come in any order. All other element editing is inherited from
 * ARElementController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.units;

import autosar21.swcomponent.datatype.units.PhysicalDimension;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

public class PhysicalDimensionController extends ARElementController {

	/**
	 * Exponents travel as Strings, not numbers: the text is returned as the model holds it and is
	 * never parsed or checked here.
	 */
	public String getCurrentExp(
			PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getCurrentExp();
	}

	/**
	 * Whatever text the field holds, empty or null included, goes to the model as is, so any
	 * validation belongs to PhysicalDimension.
	 */
	public void setCurrentExp(
			PhysicalDimension currentPhysicalDimension,
			String value) {
		currentPhysicalDimension.setCurrentExp(value);
	}

	public String getLengthExp(
			PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getLengthExp();
	}

	public void setLengthExp(
			PhysicalDimension currentPhysicalDimension,
			String value) {
		currentPhysicalDimension.setLengthExp(value);
	}

	public String getLuminousIntensityExp(
			PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getLuminousIntensityExp();
	}

	public void setLuminousIntensityExp(
			PhysicalDimension currentPhysicalDimension,
			String value) {
		currentPhysicalDimension.setLuminousIntensityExp(value);
	}

	public String getMassExp(
			PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getMassExp();
	}

	public void setMassExp(
			PhysicalDimension currentPhysicalDimension,
			String value) {
		currentPhysicalDimension.setMassExp(value);
	}

	public String getMolarAmountExp(
			PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getMolarAmountExp();
	}

	public void setMolarAmountExp(
			PhysicalDimension currentPhysicalDimension,
			String value) {
		currentPhysicalDimension.setMolarAmountExp(value);
	}

	public String getTemperatureExp(
			PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getTemperatureExp();
	}

	public void setTemperatureExp(
			PhysicalDimension currentPhysicalDimension,
			String value) {
		currentPhysicalDimension.setTemperatureExp(value);
	}

	public String getTimeExp(
			PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getTimeExp();
	}

	public void setTimeExp(
			PhysicalDimension currentPhysicalDimension, String value) {
		currentPhysicalDimension.setTimeExp(value);
	}
}
