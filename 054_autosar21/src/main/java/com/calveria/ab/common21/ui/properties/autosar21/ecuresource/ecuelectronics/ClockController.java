package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ecuelectronics.Clock;
import autosar21.ecuresource.ecuelectronics.ClockTypeEnum;
import autosar21.ecuresource.ecuelectronics.Oscillator;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.utils.EcuUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a Clock. The three frequency accessors share one FrequencyRange. It is created on the
 * first write and never removed here.
 */
public class ClockController extends ECUElectronicsController {

	/**
	 * Modify type.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setType(Clock currentClock, ClockTypeEnum value) {
		currentClock.setType(value);
	}

	/**
	 * Modify clock Tolerance.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setClockTolerance(Clock currentClock, Double value) {
		currentClock.setClockTolerance(value);
	}

	/**
	 * Modify Clock StartUp Time.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setClockStartupTime(Clock currentClock, Double value) {
		currentClock.setClockStartupTime(value);
	}

	/**
	 * Modify Clock Jitter.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setClockJitter(Clock currentClock, Double value) {
		currentClock.setClockJitter(value);
	}

	/**
	 * Modify Adjustable.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setAdjustable(Clock currentClock, Boolean value) {
		currentClock.setAdjustable(value);
	}

	/**
	 * Catch the Oscillator list.
	 * 
	 * @param currentClock
	 * @return
	 */
	public List<String> getOscillators(Clock currentClock) {
		// Builds a fresh list of reference names in the clock's own order, so changing it does not
		// touch the model.
		List<String> result = new ArrayList<String>();
		for (Oscillator osc : currentClock.getOscillators()) {
			result.add(IdentifiableUtil21.getRefName(osc));
		}
		return result;
	}

	/**
	 * Insert an Oscillator in Clock.
	 * 
	 * @param currentClock
	 */
	public void oscillatorsInsertAction(Clock currentClock) {
		// Get all oscillators of the root ECU
		List<Oscillator> oscils = EcuUtil.getElementsInECU(EcuUtil.getRootECU(currentClock), Oscillator.class);
		// Only oscillators under this clock's root ECU are offered. Whatever the dialog returns is
		// appended as it is.
		oscils = dialogUtil.inputfrommlist(oscils, "Oscillators");
		currentClock.getOscillators().addAll(oscils);
	}

	/**
	 * Remove an Oscillator.
	 * 
	 * @param currentClock
	 */
	public void oscillatorsRemoveAction(Clock currentClock) {
		// The choices come from the clock's own oscillator list, so only oscillators already
		// linked can be picked for removal.
		currentClock.getOscillators().removeAll(dialogUtil.inputfrommlist(currentClock.getOscillators(), "Oscillators"));
	}

	/**
	 * Getter of TypicalFrequency.
	 * 
	 * @param currentClock
	 * @return
	 */
	public Double getGetFREQUENCYTypicalFrequency(Clock currentClock) {
		// A missing range reads as null instead of being created, so reading never changes the
		// model.
		if (currentClock.getFrequency() == null) {
			return null;
		}
		return currentClock.getFrequency().getTypicalFrequency();
	}

	/**
	 * Setter of Typical Frequency.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setGetFREQUENCYTypicalFrequency(Clock currentClock, Double value) {
		// The range is created on the first write so the value has a home. A null value still
		// leaves behind a new range with this field unset.
		if (currentClock.getFrequency() == null) {
			currentClock.setFrequency(Autosar21Factory.eINSTANCE.createFrequencyRange());
		}
		currentClock.getFrequency().setTypicalFrequency(value);
	}

	/**
	 * Getter of Min Frequency.
	 * 
	 * @param currentClock
	 * @return
	 */
	public Double getGetFREQUENCYMinFrequency(Clock currentClock) {
		if (currentClock.getFrequency() == null) {
			return null;
		}
		return currentClock.getFrequency().getMinFrequency();
	}

	/**
	 * Setter of Min Frequency.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setGetFREQUENCYMinFrequency(Clock currentClock, Double value) {
		// Same lazy creation as the typical frequency. Min, max and typical share this one range.
		if (currentClock.getFrequency() == null) {
			currentClock.setFrequency(Autosar21Factory.eINSTANCE.createFrequencyRange());
		}
		currentClock.getFrequency().setMinFrequency(value);
	}

	/**
	 * Getter of Max Frequency.
	 * 
	 * @param currentClock
	 * @return
	 */
	public Double getGetFREQUENCYMaxFrequency(Clock currentClock) {
		if (currentClock.getFrequency() == null) {
			return null;
		}
		return currentClock.getFrequency().getMaxFrequency();
	}

	/**
	 * Setter of Max Frequency.
	 * 
	 * @param currentClock
	 * @param value
	 */
	public void setGetFREQUENCYMaxFrequency(Clock currentClock, Double value) {
		// Same lazy creation as the typical frequency. Min, max and typical share this one range.
		if (currentClock.getFrequency() == null) {
			currentClock.setFrequency(Autosar21Factory.eINSTANCE.createFrequencyRange());
		}
		currentClock.getFrequency().setMaxFrequency(value);
	}
}
