/*
 * Passes the seven dimension exponents of a physical dimension between the form and the model:
 * current, length, luminous intensity, mass, molar amount, temperature and time. Each exponent has
 * a getter and a setter that read or write the model field directly. Values stay as text
 * throughout, with no parsing, range check or normalising, so whatever the user types is stored as
 * is. Naming, description and other element properties come from ARElementController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.units;

import autosar20.swcomponent.datatype.units.PhysicalDimension;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

public class PhysicalDimensionController extends ARElementController {

	public String getCurrentExp(PhysicalDimension currentPhysicalDimension) {
		// The text is returned unchanged, so an empty or non-numeric exponent reaches the form
		// exactly as stored.
		return currentPhysicalDimension.getCurrentExp();
	}
	
	public void setCurrentExp(PhysicalDimension currentPhysicalDimension, String value) {
		// No validation happens here, and a null value is passed straight through to the model.
		currentPhysicalDimension.setCurrentExp(value);
	}

	public String getLengthExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getLengthExp();
	}

	public void setLengthExp(PhysicalDimension currentPhysicalDimension, String value) {
		currentPhysicalDimension.setLengthExp(value);
	}

	public String getLuminousIntensityExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getLuminousIntensityExp();
	}

	public void setLuminousIntensityExp(PhysicalDimension currentPhysicalDimension, String value) {
		currentPhysicalDimension.setLuminousIntensityExp(value);
	}

	public String getMassExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getMassExp();
	}

	public void setMassExp(PhysicalDimension currentPhysicalDimension, String value) {
		currentPhysicalDimension.setMassExp(value);
	}

	public String getMolarAmountExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getMolarAmountExp();
	}
	
	public void setMolarAmountExp(PhysicalDimension currentPhysicalDimension, String value) {
		currentPhysicalDimension.setMolarAmountExp(value);
	}
	
	public String getTemperatureExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getTemperatureExp();
	}
	
	public void setTemperatureExp(PhysicalDimension currentPhysicalDimension, String value) {
		currentPhysicalDimension.setTemperatureExp(value);
	}
	
	public String getTimeExp(PhysicalDimension currentPhysicalDimension) {
		return currentPhysicalDimension.getTimeExp();
	}
	
	public void setTimeExp(PhysicalDimension currentPhysicalDimension, String value) {
		currentPhysicalDimension.setTimeExp(value);
	}
	
}
