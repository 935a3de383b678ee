/*
 * Edits the mask of a filter that compares the masked new value with the masked old one.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.MaskedNewDiffersMaskedOld;

@SuppressWarnings("unused")
public class MaskedNewDiffersMaskedOldController extends DataFilterController {
	
	public MaskedNewDiffersMaskedOldController() {
	}
	
	
	
	public java.lang.Integer getMask(
			MaskedNewDiffersMaskedOld currentMaskedNewDiffersMaskedOld) {
		return currentMaskedNewDiffersMaskedOld.getMask();
	}
	
	public void setMask(
			MaskedNewDiffersMaskedOld currentMaskedNewDiffersMaskedOld,
			java.lang.Integer value) {
		// Clearing the field does not leave the mask empty; it resets the mask to 1.
		if (value == null) {
			currentMaskedNewDiffersMaskedOld.setMask(1);
		} else {
			// A value below 1, for example 0 or -3, is first written as 1 and then replaced by the
			// previous mask, so the stored mask ends unchanged. A value of 5 is stored as 5.
			if (value.compareTo(1) < 0) {
				java.lang.Integer oldValue = currentMaskedNewDiffersMaskedOld
						.getMask();
				currentMaskedNewDiffersMaskedOld.setMask(1);
				currentMaskedNewDiffersMaskedOld.setMask(oldValue);
			} else {
				currentMaskedNewDiffersMaskedOld.setMask(value);
			}
		}
	}
	
}
