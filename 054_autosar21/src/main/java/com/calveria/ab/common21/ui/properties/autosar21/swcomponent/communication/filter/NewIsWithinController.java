package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication.filter;

import autosar21.swcomponent.communication.filter.NewIsWithin;

/**
 * Uses the same rule as NewIsOutsideController: min must not exceed max when both are non-null.
 */
public class NewIsWithinController extends DataFilterController { 
	


	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentIsWithin the affected Object
	 * @return {@link Integer} return the current value for the feature.   
	 */
	public Integer getMax(NewIsWithin currentIsWithin) {

		return currentIsWithin.getMax();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentIsWithin the affected Object
	 * @param value the new value for the feature.
	 */
	public void setMax(NewIsWithin currentIsWithin, Integer value) {

	//integer attribute
		if (null == value || null == currentIsWithin.getMin() || currentIsWithin.getMin().intValue() <= value.intValue()) {
			// Equal bounds are accepted, and a null value always goes through.
			currentIsWithin.setMax(value);
		} else {
			//handle unacceptable values
			Integer current = currentIsWithin.getMax();
			// A rejected max, for example 2 under a min of 4, ends unchanged after null and then
			// the previous max are written.
			currentIsWithin.setMax(null);
			currentIsWithin.setMax(current);
		}  
	}

	/**
	 * Getter method for the feature, integer feature.
	 * 
	 * @param currentIsWithin the affected Object
	 * @return {@link Integer} return the current value for the feature.   
	 */
	public Integer getMin(NewIsWithin currentIsWithin) {

		return currentIsWithin.getMin();
	}

	/**
	 * Setter method for the feature, integer feature.
	 * 
	 * @param currentIsWithin the affected Object
	 * @param value the new value for the feature.
	 */
	public void setMin(NewIsWithin currentIsWithin, Integer value) {

	//integer attribute
		if (null == value || null == currentIsWithin.getMax() || currentIsWithin.getMax().intValue() >= value.intValue()) {
			currentIsWithin.setMin(value);
		} else {
			//handle unacceptable values
			Integer current = currentIsWithin.getMin();
			// A rejected min, for example 8 over a max of 4, is dropped and the previous min is
			// written back.
			currentIsWithin.setMin(null);
			currentIsWithin.setMin(current);
		}  
	}

}
