package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.NewIsOutside;

/**
 * Controller of NewIsOutside wizard
 */
public class NewIsOutsideController extends DataFilterController {

	
	// custom Max setter : keeps the old value (and refreshes the field) if Min > Max, otherwise sets the value
	public Integer getMax(NewIsOutside subject) {
		return subject.getMax();
	}
	public void setMax(NewIsOutside subject, Integer value) {
		if ((value != null) && (subject.getMin() != null)) {
			// A Max below Min, e.g. Min 5 and Max 3, is refused. Null then old gives listeners
			// real changes while Max ends unchanged.
			if (subject.getMin() > value) {
				Integer old = subject.getMax();
				subject.setMax(null);
				subject.setMax(old);
				return;
			}
		}
		subject.setMax(value);
	}
	
	
	public Integer getMin(NewIsOutside subject) {
		return subject.getMin();
	}
	/**
	 * Same rule for Min; a null value always passes.
	 */
	public void setMin(NewIsOutside subject, Integer value) {
		if ((value != null) && (subject.getMax() != null)) {
			if (subject.getMax() < value) {
				Integer old = subject.getMin();
				subject.setMin(null);
				subject.setMin(old);
				return;
			}
		}
		subject.setMin(value);
	}

}
