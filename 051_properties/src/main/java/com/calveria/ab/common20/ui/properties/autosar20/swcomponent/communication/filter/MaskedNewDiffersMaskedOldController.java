package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import autosar20.swcomponent.communication.filter.MaskedNewDiffersMaskedOld;

/**
 * maskedNewDiffersMaskedOld controller
 * &#064;generated
 */
public class MaskedNewDiffersMaskedOldController extends DataFilterController {

	/**
	 * mask getter
	 * @generated
	 */
	public Integer getMask(MaskedNewDiffersMaskedOld currentMaskedNewDiffersMaskedOld) {
		return currentMaskedNewDiffersMaskedOld.getMask();
	}

	/**
	 * mask setter
	 * @generated
	 */
	public void setMask(MaskedNewDiffersMaskedOld currentMaskedNewDiffersMaskedOld, Integer value) {
		if (value == null) {
			currentMaskedNewDiffersMaskedOld.setMask(1);
			return;
		}
		if (value.compareTo(1) < 0) {
			Integer oldValue = currentMaskedNewDiffersMaskedOld.getMask();
			currentMaskedNewDiffersMaskedOld.setMask(1);
			currentMaskedNewDiffersMaskedOld.setMask(oldValue);
			return;
		}
		currentMaskedNewDiffersMaskedOld.setMask(value);
	}
}
