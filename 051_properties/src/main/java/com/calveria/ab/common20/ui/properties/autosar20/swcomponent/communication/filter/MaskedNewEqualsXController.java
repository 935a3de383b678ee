package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import autosar20.swcomponent.communication.filter.MaskedNewEqualsX;

/**
 * maskedNewEqualsX controller
 * &#064;generated
 */
public class MaskedNewEqualsXController extends DataFilterController {

	/**
	 * mask getter
	 * @generated
	 */
	public Integer getMask(MaskedNewEqualsX currentMaskedNewEqualsX) {
		return currentMaskedNewEqualsX.getMask();
	}

	/**
	 * mask setter
	 * @generated
	 */
	public void setMask(MaskedNewEqualsX currentMaskedNewEqualsX, Integer value) {
		if (value == null) {
			currentMaskedNewEqualsX.setMask(1);
			return;
		}
		if (value.compareTo(1) < 0) {
			Integer oldValue = currentMaskedNewEqualsX.getMask();
			currentMaskedNewEqualsX.setMask(1);
			currentMaskedNewEqualsX.setMask(oldValue);
			return;
		}
		currentMaskedNewEqualsX.setMask(value);
	}

	/**
	 * x getter
	 * @generated
	 */
	public Integer getX(MaskedNewEqualsX currentMaskedNewEqualsX) {
		return currentMaskedNewEqualsX.getX();
	}

	/**
	 * x setter
	 * @generated
	 */
	public void setX(MaskedNewEqualsX currentMaskedNewEqualsX, Integer value) {
		currentMaskedNewEqualsX.setX(value);
	}
}
