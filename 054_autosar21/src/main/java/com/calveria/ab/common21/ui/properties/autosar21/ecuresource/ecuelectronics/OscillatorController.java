package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ecuelectronics.Oscillator;
import autosar21.ecuresource.ecuelectronics.OscillatorOscillatorModeEnum;
import autosar21.util.Autosar21Factory;

/**
 * Edits an Oscillator. The frequency accessors match the ones in ClockController but work on the
 * oscillator's own range, read with getOscillatorFrequencyRange.
 */
public class OscillatorController extends ECUElectronicsController {

	/**
	 * Modify Oscillator Tolerance.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setOscillatorTolerance(Oscillator currentOscillator, Double value) {
		currentOscillator.setOscillatorTolerance(value);
	}

	/**
	 * Modify Oscillator StartUp Time.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setOscillatorStartupTime(Oscillator currentOscillator, Double value) {
		currentOscillator.setOscillatorStartupTime(value);
	}

	/**
	 * Modify Oscillator Mode.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setOscillatorMode(Oscillator currentOscillator, OscillatorOscillatorModeEnum value) {
		currentOscillator.setOscillatorMode(value);
	}

	/**
	 * Modify Oscillator Jitter.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setOscillatorJitter(Oscillator currentOscillator, Double value) {
		currentOscillator.setOscillatorJitter(value);
	}

	/**
	 * Modify Adjustable.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setAdjustible(Oscillator currentOscillator, Boolean value) {
		// The name follows the model's setAdjustible, unlike ClockController's setAdjustable.
		currentOscillator.setAdjustible(value);
	}

	/**
	 * Getter of TypicalFrequency.
	 * 
	 * @param currentOscillator
	 * @return
	 */
	public Double getGetFREQUENCYTypicalFrequency(Oscillator currentOscillator) {
		// A missing range reads as null. Reading never creates the range.
		if (currentOscillator.getOscillatorFrequencyRange() == null) {
			return null;
		}
		return currentOscillator.getOscillatorFrequencyRange().getTypicalFrequency();
	}

	/**
	 * Setter of TypicalFrequency.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setGetFREQUENCYTypicalFrequency(Oscillator currentOscillator, Double value) {
		// The range is created on the first write. A null value still leaves behind a new range
		// with this field unset.
		if (currentOscillator.getOscillatorFrequencyRange() == null) {
			currentOscillator.setOscillatorFrequencyRange(Autosar21Factory.eINSTANCE.createFrequencyRange());
		}
		currentOscillator.getOscillatorFrequencyRange().setTypicalFrequency(value);
	}

	/**
	 * Getter of MinFrequency.
	 * 
	 * @param currentOscillator
	 * @return
	 */
	public Double getGetFREQUENCYMinFrequency(Oscillator currentOscillator) {
		// Returns null while no range exists.
		if (currentOscillator.getOscillatorFrequencyRange() == null) {
			return null;
		}
		return currentOscillator.getOscillatorFrequencyRange().getMinFrequency();
	}

	/**
	 * Setter of MinFrequency.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setGetFREQUENCYMinFrequency(Oscillator currentOscillator, Double value) {
		// Same lazy creation as the typical frequency, on the same range object.
		if (currentOscillator.getOscillatorFrequencyRange() == null) {
			currentOscillator.setOscillatorFrequencyRange(Autosar21Factory.eINSTANCE.createFrequencyRange());
		}
		currentOscillator.getOscillatorFrequencyRange().setMinFrequency(value);
	}

	/**
	 * Getter of MaxFrequency.
	 * 
	 * @param currentOscillator
	 * @return
	 */
	public Double getGetFREQUENCYMaxFrequency(Oscillator currentOscillator) {
		// Returns null while no range exists.
		if (currentOscillator.getOscillatorFrequencyRange() == null) {
			return null;
		}
		return currentOscillator.getOscillatorFrequencyRange().getMaxFrequency();
	}

	/**
	 * Setter of MaxFrequency.
	 * 
	 * @param currentOscillator
	 * @param value
	 */
	public void setGetFREQUENCYMaxFrequency(Oscillator currentOscillator, Double value) {
		// Same lazy creation as the typical frequency, on the same range object.
		if (currentOscillator.getOscillatorFrequencyRange() == null) {
			currentOscillator.setOscillatorFrequencyRange(Autosar21Factory.eINSTANCE.createFrequencyRange());
		}
		currentOscillator.getOscillatorFrequencyRange().setMaxFrequency(value);
	}

}
