package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import autosar21.swcomponent.communication.filter.MaskedNewDiffersMaskedOld;

/**
 * The mask setter accepts 1 or more; anything smaller leaves the stored mask as it was.
 */
public class MaskedNewDiffersMaskedOldController extends DataFilterController {
	


	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentMaskedNewDiffersMaskedOld the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getMask(MaskedNewDiffersMaskedOld currentMaskedNewDiffersMaskedOld) {

		return currentMaskedNewDiffersMaskedOld.getMask();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentMaskedNewDiffersMaskedOld the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setMask(MaskedNewDiffersMaskedOld currentMaskedNewDiffersMaskedOld, Integer value) {

		// Null does not clear the mask; it resets it to 1, the lowest accepted value.
		if (value == null) {
			currentMaskedNewDiffersMaskedOld.setMask(1);
			return;
		}

		// values below 1 are rejected and the previous value is restored
		if (value.compareTo(Integer.valueOf(1)) < 0) {
			// Writes 1 and then the saved mask, so the saved mask is the final write; for example,
			// 4 stays 4 when 0 or -3 is entered.
			Integer oldValue = currentMaskedNewDiffersMaskedOld.getMask();
			currentMaskedNewDiffersMaskedOld.setMask(1);
			currentMaskedNewDiffersMaskedOld.setMask(oldValue);
			return;
		}

		currentMaskedNewDiffersMaskedOld.setMask(value);
	}

}
