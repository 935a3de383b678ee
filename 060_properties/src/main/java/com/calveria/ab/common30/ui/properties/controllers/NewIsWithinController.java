package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.NewIsWithin;

/**
 * Controller of NewIsWithin wizard
 */
public class NewIsWithinController extends DataFilterController {

	
	// custom Max setter : keeps the old value (and refreshes the field) if Min > Max, otherwise sets the value
	public Integer getMax(NewIsWithin subject) {
		return subject.getMax();
	}
	public void setMax(NewIsWithin subject, Integer value) {
		// A null value or an unset Min skips the check, so Max can always be cleared.
		if ((value != null) && (subject.getMin() != null)) {
			// Equal bounds pass; only Min strictly above Max is refused. Null then old gives
			// listeners changes while Max stays.
			if (subject.getMin() > value) {
				Integer old = subject.getMax();
				subject.setMax(null);
				subject.setMax(old);
				return;
			}
		}
		subject.setMax(value);
	}
	
	// custom Min setter : keeps the old value (and refreshes the field) if Min > Max, otherwise sets the value
	public Integer getMin(NewIsWithin subject) {
		return subject.getMin();
	}
	public void setMin(NewIsWithin subject, Integer value) {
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
