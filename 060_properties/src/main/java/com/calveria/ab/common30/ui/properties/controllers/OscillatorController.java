/*
 * Exposes an Oscillator's scalar settings and its frequency range to the property form and writes
 * the values straight into the model. The three frequency values live in an optional
 * FrequencyRange child. The getters return null while that child is absent. Each setter first
 * creates a range through Autosar3xFactory when needed, so the first frequency edited brings the
 * range into existence.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ecuelectronics.Oscillator;
import autosar3x.ecuresource.peripherals.OscillatorModeEnum;
import autosar3x.util.Autosar3xFactory;

public class OscillatorController extends ECUElectronicsController {
	
	public void setOscillatorTolerance(Oscillator currentOscillator,Double value) {
		currentOscillator.setOscillatorTolerance(value);
	}
	public void setOscillatorStartupTime(Oscillator currentOscillator,Double value) {
		currentOscillator.setOscillatorStartupTime(value);
	}
	public void setOscillatorMode(Oscillator currentOscillator,OscillatorModeEnum value) {
		currentOscillator.setOscillatorMode(value);
	}
	public void setOscillatorJitter(Oscillator currentOscillator,Double value) {
		currentOscillator.setOscillatorJitter(value);
	}
	public void setAdjustible(Oscillator currentOscillator,Boolean value) {
		currentOscillator.setAdjustible(value);
	}
	
	public Double getGetFREQUENCYTypicalFrequency(Oscillator currentOscillator) {
		// With no range yet there is no value to show, so the field reads null instead of failing.
		if (currentOscillator.getOscillatorFrequencyRange()==null) return null;
		else return currentOscillator.getOscillatorFrequencyRange().getTypicalFrequency();
	}
	public void setGetFREQUENCYTypicalFrequency(Oscillator currentOscillator,Double currentDouble) {
		// Lazy creation, for example: an oscillator with no range that is given a typical
		// frequency of 8.0 gets a new FrequencyRange holding 8.0, and its min and max then read
		// whatever a fresh range holds.
		if (currentOscillator.getOscillatorFrequencyRange()==null) {
			currentOscillator.setOscillatorFrequencyRange(Autosar3xFactory.eINSTANCE.createFrequencyRange());
			}
		currentOscillator.getOscillatorFrequencyRange().setTypicalFrequency(currentDouble);
	}
	
	public Double getGetFREQUENCYMinFrequency(Oscillator currentOscillator) {
		if (currentOscillator.getOscillatorFrequencyRange()==null) return null;
		else return currentOscillator.getOscillatorFrequencyRange().getMinFrequency();
	}
	public void setGetFREQUENCYMinFrequency(Oscillator currentOscillator,Double currentDouble) {
		// Uses the same lazy creation as the typical frequency; whichever of min, typical or max
		// is set first creates the shared range.
		if (currentOscillator.getOscillatorFrequencyRange()==null) {
			currentOscillator.setOscillatorFrequencyRange(Autosar3xFactory.eINSTANCE.createFrequencyRange());
			}
		currentOscillator.getOscillatorFrequencyRange().setMinFrequency(currentDouble);
	}
	
	public Double getGetFREQUENCYMaxFrequency(Oscillator currentOscillator) {
		if (currentOscillator.getOscillatorFrequencyRange()==null) return null;
		else return currentOscillator.getOscillatorFrequencyRange().getMaxFrequency();
	}
	public void setGetFREQUENCYMaxFrequency(Oscillator currentOscillator,Double currentDouble) {
		if (currentOscillator.getOscillatorFrequencyRange()==null) {
			currentOscillator.setOscillatorFrequencyRange(Autosar3xFactory.eINSTANCE.createFrequencyRange());
			}
		currentOscillator.getOscillatorFrequencyRange().setMaxFrequency(currentDouble);
	}

	
	
}
