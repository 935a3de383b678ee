/*
 * Edits the mask of a filter that tests whether the masked new value equals the masked old value.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.MaskedNewEqualsMaskedOld;

@SuppressWarnings("unused")
public class MaskedNewEqualsMaskedOldController extends DataFilterController {
	
	public MaskedNewEqualsMaskedOldController() {
	}
	
	
	
	public java.lang.Integer getMask(
			MaskedNewEqualsMaskedOld currentMaskedNewEqualsMaskedOld) {
		return currentMaskedNewEqualsMaskedOld.getMask();
	}
	
	public void setMask(
			MaskedNewEqualsMaskedOld currentMaskedNewEqualsMaskedOld,
			java.lang.Integer value) {
		// A null input resets the mask to 1 instead of clearing it.
		if (value == null) {
			currentMaskedNewEqualsMaskedOld.setMask(1);
		} else {
			// Anything below 1 ends with the previous mask restored after a brief write of 1; for
			// example 0 keeps an old 4 at 4, while 9 is stored as 9.
			if (value.compareTo(1) < 0) {
				java.lang.Integer oldValue = currentMaskedNewEqualsMaskedOld
						.getMask();
				currentMaskedNewEqualsMaskedOld.setMask(1);
				currentMaskedNewEqualsMaskedOld.setMask(oldValue);
			} else {
				currentMaskedNewEqualsMaskedOld.setMask(value);
			}
		}
	}
	
}
