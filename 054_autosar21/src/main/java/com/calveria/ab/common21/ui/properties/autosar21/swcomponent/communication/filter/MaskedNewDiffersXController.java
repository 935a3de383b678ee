package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewDiffersX;

/**
 * The mask must be 1 or more, while X has no bound and is passed straight through, null included.
 */
public class MaskedNewDiffersXController extends DataFilterController {
	


	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentMaskedNewDiffersX the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getMask(MaskedNewDiffersX currentMaskedNewDiffersX) {

		return currentMaskedNewDiffersX.getMask();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentMaskedNewDiffersX the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setMask(MaskedNewDiffersX currentMaskedNewDiffersX, Integer value) {

		// Null resets the mask to 1 rather than clearing it.
		if (value == null) {
			currentMaskedNewDiffersX.setMask(1);
			return;
		}

		// values below 1 are rejected and the previous value is restored
		if (value.compareTo(Integer.valueOf(1)) < 0) {
			// Two writes, 1 and then the saved value, leave the mask as it was; for example, 7
			// stays 7 when 0 is entered.
			Integer oldValue = currentMaskedNewDiffersX.getMask();
			currentMaskedNewDiffersX.setMask(1);
			currentMaskedNewDiffersX.setMask(oldValue);
			return;
		}

		currentMaskedNewDiffersX.setMask(value);
	}

	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentMaskedNewDiffersX the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getX(MaskedNewDiffersX currentMaskedNewDiffersX) {

		return currentMaskedNewDiffersX.getX();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentMaskedNewDiffersX the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setX(MaskedNewDiffersX currentMaskedNewDiffersX, Integer value) {

	//integer attribute
		currentMaskedNewDiffersX.setX(value);
	}
}
