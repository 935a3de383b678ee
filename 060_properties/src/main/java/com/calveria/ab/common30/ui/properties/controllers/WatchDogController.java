/*
 * Edits a WatchDog's clock source, mode and threshold values. The clock source comes either from
 * typed text, resolved to an Oscillator by reference, or from a pick among the Oscillator elements
 * of the enclosing ECU. Threshold values are added one at a time through a validated integer
 * dialog and removed by multi-selection.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.ecuelectronics.Oscillator;
import autosar3x.ecuresource.peripherals.WatchDog;
import autosar3x.ecuresource.peripherals.WatchDogModeEnum;

import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.List;

public class WatchDogController extends PeripheralController {

	public String getClock(final WatchDog currentWatchDog) {
		return IdentifiableUtil30.getRefName(currentWatchDog.getClockSource());
	}

	public void setClock(final WatchDog currentWatchDog,
			final String currentString) {
		String currentStringNew = currentString;
		// Text such as "Osc1 (unresolved)" becomes "Osc1"; text that is empty after this trimming
		// clears the clock source.
		currentStringNew = currentStringNew.replace("(unresolved)", "");
		currentStringNew = currentStringNew.trim();
		if (currentStringNew.isEmpty()) {
			currentWatchDog.setClockSource(null);
		} else {
			Oscillator value = getOrCreateObjectByReference(currentWatchDog,
					currentStringNew, Oscillator.class);
			// A null lookup result leaves the current clock source in place.
			if (value != null) {
				currentWatchDog.setClockSource(value);
			}
		}
	}

	public void clockInsertAction(final WatchDog currentWatchDog) {
		// The watchdog's container must be an ECU, otherwise this cast throws.
		ECU ecu = (ECU) currentWatchDog.eContainer();
		List<Oscillator> oscils = new ArrayList<Oscillator>();
		for (HWElement he : ecu.getContainedElements()) {
			if (he instanceof Oscillator) {
				oscils.add((Oscillator) he);
			}
		}
		oscils.remove(currentWatchDog.getClockSource());
		Oscillator osci = dialogUtil.inputfromlist(oscils,
				"Oscillators");
		if (osci != null) {
			currentWatchDog.setClockSource(osci);
		}
	}

	/**
	 * set the mode
	 *
	 * @param currentWatchDog
	 * @param value
	 */
	public void setMode(WatchDog currentWatchDog, WatchDogModeEnum value) {
		currentWatchDog.setMode(value);
	}

	public void thresholdValueInsertAction(final WatchDog current) {
		ValueValidator<String> valueValidator = new ValueValidator<String>() {
			protected String getDefaultMessage() {
				return "Invalid integer";
			}

			@Override
			public boolean isValid(final String value) {
				try {
					Integer.parseInt(value);
				} catch (NumberFormatException nfe) {
					return false;
				}
				// Reached only after parseInt succeeded, so valueOf cannot throw here; with
				// thresholds [10, 20], "20" is rejected as a duplicate and "abc" is rejected by
				// the parse.
				if (current.getThresholdValues().contains(
						Integer.valueOf(value))) {
					message = "Value already exists";
					return false;
				}
				return true;
			}
		};

		TextField fint = new TextField("threshold value", "", valueValidator);
		openDialog(INSERT_DLG, "Enter an Integer", fint);
		if (fint.getIntegerValue() != null) {
			current.getThresholdValues().add(fint.getIntegerValue());
		}
	}

	public List<Integer> getThresholdValue(final WatchDog current) {
		return current.getThresholdValues();
	}

	public void thresholdValueRemoveAction(final WatchDog current) {
		// Every value chosen in the multi-selection dialog is removed from the watchdog's
		// threshold list.
		current.getThresholdValues().removeAll(
				dialogUtil.inputfrommlist(current.getThresholdValues(),
						"Threshold values"));
	}

}
