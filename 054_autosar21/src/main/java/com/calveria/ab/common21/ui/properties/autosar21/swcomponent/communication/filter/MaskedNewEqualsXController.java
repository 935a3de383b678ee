package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewEqualsX;

/**
 * setMask holds the mask to 1 or more, while setX stores any value, null included.
 */
public class MaskedNewEqualsXController extends DataFilterController {
	


	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentMask the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getMask(MaskedNewEqualsX currentMask) {

		return currentMask.getMask();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentMask the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setMask(MaskedNewEqualsX currentMask, Integer value) {

		// Null resets the mask to 1 instead of clearing it.
		if (value == null) {
			currentMask.setMask(1);
			return;
		}

		// values below 1 are rejected and the previous value is restored
		if (value.compareTo(Integer.valueOf(1)) < 0) {
			// The saved mask is written back after 1, so 6 stays 6 when 0 is entered.
			Integer oldValue = currentMask.getMask();
			currentMask.setMask(1);
			currentMask.setMask(oldValue);
			return;
		}

		currentMask.setMask(value);
		currentMask.setMask(value);
	}

	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentMask the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getX(MaskedNewEqualsX currentMask) {

		return currentMask.getX();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentMask the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setX(MaskedNewEqualsX currentMask, Integer value) {

	//integer attribute
		currentMask.setX(value);
	}
}
