package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewEqualsMaskedOld;

public class MaskedNewEqualsMaskedOldController extends DataFilterController {
	


	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentMask the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getMask(MaskedNewEqualsMaskedOld currentMask) {

		return currentMask.getMask();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentMask the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setMask(MaskedNewEqualsMaskedOld currentMask, Integer value) {

		// Null is not stored; the mask falls back to 1, the smallest accepted value.
		if (value == null) {
			currentMask.setMask(1);
			return;
		}

		// values below 1 are rejected and the previous value is restored
		if (value.compareTo(Integer.valueOf(1)) < 0) {
			// Writes 1 and then the saved mask, so a mask of 3 is still 3 after -1 is entered.
			Integer oldValue = currentMask.getMask();
			currentMask.setMask(1);
			currentMask.setMask(oldValue);
			return;
		}

		currentMask.setMask(value);
	}

}
