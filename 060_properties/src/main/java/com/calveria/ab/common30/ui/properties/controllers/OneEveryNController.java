/*
 * Guards the period and offset of a OneEveryN data filter. Null resets the period to 2 and the
 * offset to 0. Values below those floors leave the stored value as it was, and any other value is
 * stored.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.OneEveryN;

public class OneEveryNController extends DataFilterController {

	// OneEveryN period custom setter (catches undefined period if set to null)
	public Integer getPeriod(OneEveryN currentOneEveryN) {
		return currentOneEveryN.getPeriod();
	}
	public void setPeriod(OneEveryN currentOneEveryN,Integer value) {
		if (value == null) {
			currentOneEveryN.setPeriod(2);
		}
		else {
			// For example, a value of 1 with a stored period of 5 writes 2 and then 5 back, so the
			// period ends at 5 even though the setter runs twice.
			if (value.compareTo(2) < 0) {
				Integer oldValue = currentOneEveryN.getPeriod();
				currentOneEveryN.setPeriod(2);
				currentOneEveryN.setPeriod(oldValue);
			}
			else {
				currentOneEveryN.setPeriod(value);				
			}
		}
	}
	
	// OneEveryN offset custom setter (catches undefined offset if set to null)
	public Integer getOffset(OneEveryN currentOneEveryN) {
		return currentOneEveryN.getOffset();
	}

	public void setOffset(OneEveryN currentOneEveryN,Integer value) {
		if (value == null) {
			currentOneEveryN.setOffset(0);
		}
		else {
			if (value.compareTo(0) < 0) {
				Integer oldValue = currentOneEveryN.getOffset();
				currentOneEveryN.setOffset(0);
				currentOneEveryN.setOffset(oldValue);
			}
			else {
				currentOneEveryN.setOffset(value);				
			}
		}
	}
}
