/*
 * Edits the mask and the X operand of a filter that checks whether the masked new value differs
 * from X. Only the mask is validated.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.MaskedNewDiffersX;

@SuppressWarnings("unused")
public class MaskedNewDiffersXController extends DataFilterController {
	
	public MaskedNewDiffersXController() {
	}
	
	
	
	public java.lang.Integer getMask(
			MaskedNewDiffersX currentMaskedNewDiffersX) {
		return currentMaskedNewDiffersX.getMask();
	}
	
	public void setMask(MaskedNewDiffersX currentMaskedNewDiffersX,
			java.lang.Integer value) {
		// A null input stores a mask of 1 rather than leaving the field empty.
		if (value == null) {
			currentMaskedNewDiffersX.setMask(1);
		} else {
			// Inputs under 1 are rejected. The mask is set to 1 and then restored to its old
			// value, so for example -2 leaves an old mask of 7 at 7.
			if (value.compareTo(1) < 0) {
				java.lang.Integer oldValue = currentMaskedNewDiffersX.getMask();
				currentMaskedNewDiffersX.setMask(1);
				currentMaskedNewDiffersX.setMask(oldValue);
			} else {
				currentMaskedNewDiffersX.setMask(value);
			}
		}
	}
	
	public java.lang.Integer getX(MaskedNewDiffersX currentMaskedNewDiffersX) {
		return currentMaskedNewDiffersX.getX();
	}
	
	/**
	 * X has no range rule; any value, null included, is stored as given.
	 */
	public void setX(MaskedNewDiffersX currentMaskedNewDiffersX,
			java.lang.Integer value) {
		currentMaskedNewDiffersX.setX(value);
	}
	
}
