package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import autosar21.swcomponent.communication.filter.NewIsOutside;

/**
 * Keeps min no greater than max whenever both are set; a null on either side skips the check.
 */
public class NewIsOutsideController extends DataFilterController { 
	


	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentIsOutside the affected Object
	 * @return {@link Integer} return the current value for the feature.   
	 */
	public Integer getMax(NewIsOutside currentIsOutside) {

		return currentIsOutside.getMax();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentIsOutside the affected Object
	 * @param value the new value for the feature.
	 */
	public void setMax(NewIsOutside currentIsOutside, Integer value) {

	//integer attribute
		if (null == value || null == currentIsOutside.getMin() || currentIsOutside.getMin().intValue() <= value.intValue()) {
			// Reached when the value is null, min is unset, or min <= value, so equal bounds such
			// as min 5 and max 5 pass.
			currentIsOutside.setMax(value);
		} else {
			//handle unacceptable values
			Integer current = currentIsOutside.getMax();
			// A rejected max, for example 3 under a min of 5, ends unchanged: null is written and
			// then the old max.
			currentIsOutside.setMax(null);
			currentIsOutside.setMax(current);
		}  
	}

	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentIsOutside the affected Object
	 * @return {@link Integer} return the current value for the feature.   
	 */
	public Integer getMin(NewIsOutside currentIsOutside) {

		return currentIsOutside.getMin();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentIsOutside the affected Object
	 * @param value the new value for the feature.
	 */
	public void setMin(NewIsOutside currentIsOutside, Integer value) {

	//integer attribute
		if (null == value || null == currentIsOutside.getMax() || currentIsOutside.getMax().intValue() >= value.intValue()) {
			// Clearing with null is always accepted, and min equal to max passes.
			currentIsOutside.setMin(value);
		} else {
			//handle unacceptable values
			Integer current = currentIsOutside.getMin();
			// A min above max, for example 9 against a max of 5, is dropped and the old min is
			// written back.
			currentIsOutside.setMin(null);
			currentIsOutside.setMin(current);
		}  
	}

}
