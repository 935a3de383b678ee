/*
 * Exposes a DAC's resolution, accuracy, conversion time, mode, multiplexing, width and the six
 * fields of its external reference voltage to the property view. The voltage fields sit on one
 * ElectricalRange object shared by all twelve voltage accessors. The getters return null while
 * that object is absent and never create it; each setter creates it from the AUTOSAR factory if
 * needed and then writes its own field. So the first voltage setter called, even with null,
 * creates the range, and later setters add their fields to the same object.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.AnalogueIoModeEnum;
import autosar3x.ecuresource.peripherals.DAC;
import autosar3x.util.Autosar3xFactory;

/**
 * Controller for the DAC element.
 */
public class DACController extends AnalogueIOController {

	public void setResolution(DAC currentDAC, Integer value) {
		// These setters pass the value straight through, with no range or null check.
		currentDAC.setResolution(value);
	}

	public void setAccuracy(DAC currentDAC, Double value) {
		currentDAC.setAccuracy(value);
	}

	public void setConversionTime(DAC currentDAC, Double value) {
		currentDAC.setConversionTime(value);
	}

	public void setMode(DAC currentDAC, AnalogueIoModeEnum value) {
		currentDAC.setMode(value);
	}

	public void setMultiplexedM(DAC currentDAC, Integer value) {
		currentDAC.setMultiplexedM(value);
	}

	public void setMultiplexedN(DAC currentDAC, Integer value) {
		currentDAC.setMultiplexedN(value);
	}

	public void setWidth(DAC currentDAC, Integer value) {
		currentDAC.setWidth(value);
	}

	public Double getExternalReferenceVoltageMaxCurrent(DAC currentDAC) {
		// While no range exists, every voltage field reads as null, whichever one is asked for.
		if (currentDAC.getExternalReferenceVoltage() == null)
			return null;
		return currentDAC.getExternalReferenceVoltage().getMaxCurrent();
	}

	public void setExternalReferenceVoltageMaxCurrent(DAC currentDAC, Double currentDouble) {
		// Creating the range only when it is missing lets the other five voltage setters reuse it
		// instead of replacing it; for example, setting max current and then min voltage leaves
		// both values on one range.
		if (currentDAC.getExternalReferenceVoltage() == null)
			currentDAC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentDAC.getExternalReferenceVoltage().setMaxCurrent(currentDouble);
	}

	public Double getExternalReferenceVoltageMaxVoltage(DAC currentDAC) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			return null;
		return currentDAC.getExternalReferenceVoltage().getMaxVoltage();
	}

	public void setExternalReferenceVoltageMaxVoltage(DAC currentDAC, Double currentDouble) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			currentDAC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentDAC.getExternalReferenceVoltage().setMaxVoltage(currentDouble);
	}

	public Double getExternalReferenceVoltageMinCurrent(DAC currentDAC) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			return null;
		return currentDAC.getExternalReferenceVoltage().getMinCurrent();
	}

	public void setExternalReferenceVoltageMinCurrent(DAC currentDAC, Double currentDouble) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			currentDAC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentDAC.getExternalReferenceVoltage().setMinCurrent(currentDouble);
	}

	public Double getExternalReferenceVoltageMinVoltage(DAC currentDAC) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			return null;
		return currentDAC.getExternalReferenceVoltage().getMinVoltage();
	}

	public void setExternalReferenceVoltageMinVoltage(DAC currentDAC, Double currentDouble) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			currentDAC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentDAC.getExternalReferenceVoltage().setMinVoltage(currentDouble);
	}

	public Double getExternalReferenceVoltageTypicalCurrent(DAC currentDAC) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			return null;
		return currentDAC.getExternalReferenceVoltage().getTypicalCurrent();
	}

	public void setExternalReferenceVoltageTypicalCurrent(DAC currentDAC, Double currentDouble) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			currentDAC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		currentDAC.getExternalReferenceVoltage().setTypicalCurrent(currentDouble);
	}

	public Double getExternalReferenceVoltageTypicalVoltage(DAC currentDAC) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			return null;
		return currentDAC.getExternalReferenceVoltage().getTypicalVoltage();
	}

	public void setExternalReferenceVoltageTypicalVoltage(DAC currentDAC, Double currentDouble) {
		if (currentDAC.getExternalReferenceVoltage() == null)
			currentDAC.setExternalReferenceVoltage(Autosar3xFactory.eINSTANCE.createElectricalRange());
		// Follows the same pattern as the other voltage setters: one shared range, created on the
		// first write.
		currentDAC.getExternalReferenceVoltage().setTypicalVoltage(currentDouble);
	}
}
