package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import autosar21.swcomponent.communication.filter.OneEveryN;

/**
 * Offset is kept at 0 or more and period at 2 or more; occurrence is stored without any check.
 */
public class OneEveryNController extends DataFilterController {
	


	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentOneEveryN the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getOccurrence(OneEveryN currentOneEveryN) {

		return currentOneEveryN.getOccurrence();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentOneEveryN the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setOccurrence(OneEveryN currentOneEveryN, Integer value) {

	// There is no range check here, so null and negative values reach the model as given.
	currentOneEveryN.setOccurrence(value);
	}

	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentOneEveryN the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getOffset(OneEveryN currentOneEveryN) {

		return currentOneEveryN.getOffset();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentOneEveryN the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setOffset(OneEveryN currentOneEveryN, Integer value) {

		// Null resets the offset to 0 rather than clearing it.
		if (value == null) {
			currentOneEveryN.setOffset(0);
			return;
		}

		// negative values are rejected and the previous value is restored
		if (value.compareTo(0) < 0) {
			// Writes 0 and then the saved offset, so an offset of 3 stays 3 when -1 is entered.
			Integer oldValue = currentOneEveryN.getOffset();
			currentOneEveryN.setOffset(0);
			currentOneEveryN.setOffset(oldValue);
			return;
		}

		currentOneEveryN.setOffset(value);
	}

	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentOneEveryN the effected Object
	 * @return {@link Integer} return the current value for the feature. 
	 */
	public Integer getPeriod(OneEveryN currentOneEveryN) {

		return currentOneEveryN.getPeriod();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentOneEveryN the effected Object
	 * @param value the new value for the feature. 
	 */
	public void setPeriod(OneEveryN currentOneEveryN, Integer value) {

		// Null resets the period to 2, its lowest accepted value.
		if (value == null) {
			currentOneEveryN.setPeriod(2);
			return;
		}

		// values below 2 are rejected and the previous value is restored
		if (value.compareTo(2) < 0) {
			// A period of 1 or less is dropped; for example, 5 stays 5 after 2 and then 5 are
			// written.
			Integer oldValue = currentOneEveryN.getPeriod();
			currentOneEveryN.setPeriod(2);
			currentOneEveryN.setPeriod(oldValue);
			return;
		}

		currentOneEveryN.setPeriod(value);
	}

}
