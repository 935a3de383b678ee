package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import autosar20.swcomponent.communication.filter.MaskedNewDiffersX;

/**
 * maskedNewDiffersX controller
 * &#064;generated
 */
public class MaskedNewDiffersXController extends DataFilterController {

	/**
	 * mask getter
	 * @generated
	 */
	public Integer getMask(MaskedNewDiffersX currentMaskedNewDiffersX) {
		return currentMaskedNewDiffersX.getMask();
	}

	/**
	 * mask setter
	 * @generated
	 */
	public void setMask(MaskedNewDiffersX currentMaskedNewDiffersX, Integer value) {
		if (value == null) {
			currentMaskedNewDiffersX.setMask(1);
			return;
		}
		if (value.compareTo(1) < 0) {
			Integer oldValue = currentMaskedNewDiffersX.getMask();
			currentMaskedNewDiffersX.setMask(1);
			currentMaskedNewDiffersX.setMask(oldValue);
			return;
		}
		currentMaskedNewDiffersX.setMask(value);
	}

	/**
	 * x getter
	 * @generated
	 */
	public Integer getX(MaskedNewDiffersX currentMaskedNewDiffersX) {
		return currentMaskedNewDiffersX.getX();
	}

	/**
	 * x setter
	 * @generated
	 */
	public void setX(MaskedNewDiffersX currentMaskedNewDiffersX, Integer value) {
		currentMaskedNewDiffersX.setX(value);
	}
}
