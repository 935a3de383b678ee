package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import autosar20.swcomponent.communication.filter.MaskedNewEqualsMaskedOld;

/**
 * maskedNewEqualsMaskedOld controller
 * &#064;generated
 */
public class MaskedNewEqualsMaskedOldController extends DataFilterController {

	/**
	 * mask getter
	 * @generated
	 */
	public Integer getMask(MaskedNewEqualsMaskedOld currentMaskedNewEqualsMaskedOld) {
		return currentMaskedNewEqualsMaskedOld.getMask();
	}

	/**
	 * mask setter
	 * @generated
	 */
	public void setMask(MaskedNewEqualsMaskedOld currentMaskedNewEqualsMaskedOld, Integer value) {
		if (value == null) {
			currentMaskedNewEqualsMaskedOld.setMask(1);
			return;
		}
		if (value.compareTo(1) < 0) {
			Integer oldValue = currentMaskedNewEqualsMaskedOld.getMask();
			currentMaskedNewEqualsMaskedOld.setMask(1);
			currentMaskedNewEqualsMaskedOld.setMask(oldValue);
			return;
		}
		currentMaskedNewEqualsMaskedOld.setMask(value);
	}
}
