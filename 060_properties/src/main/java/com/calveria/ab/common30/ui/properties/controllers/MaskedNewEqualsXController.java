/*
 * Edits the mask and X of a filter that tests whether the masked new value equals X. The mask
 * keeps a floor of 1, and X is unchecked.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.MaskedNewEqualsX;

@SuppressWarnings("unused")
public class MaskedNewEqualsXController extends DataFilterController {
	
	public MaskedNewEqualsXController() {
	}
	
	
	
	public java.lang.Integer getMask(MaskedNewEqualsX currentMaskedNewEqualsX) {
		return currentMaskedNewEqualsX.getMask();
	}
	
	public void setMask(MaskedNewEqualsX currentMaskedNewEqualsX,
			java.lang.Integer value) {
		// Null becomes a mask of 1.
		if (value == null) {
			currentMaskedNewEqualsX.setMask(1);
		} else {
			// A value under 1 is written as 1 and then replaced by the old mask, so for example -1
			// leaves the stored mask unchanged. A value of 1 or more is stored directly.
			if (value.compareTo(1) < 0) {
				java.lang.Integer oldValue = currentMaskedNewEqualsX.getMask();
				currentMaskedNewEqualsX.setMask(1);
				currentMaskedNewEqualsX.setMask(oldValue);
			} else {
				currentMaskedNewEqualsX.setMask(value);
			}
		}
	}
	
	public java.lang.Integer getX(MaskedNewEqualsX currentMaskedNewEqualsX) {
		return currentMaskedNewEqualsX.getX();
	}
	
	/**
	 * X accepts any Integer, null included, and is stored without checks.
	 */
	public void setX(MaskedNewEqualsX currentMaskedNewEqualsX,
			java.lang.Integer value) {
		currentMaskedNewEqualsX.setX(value);
	}
	
}
