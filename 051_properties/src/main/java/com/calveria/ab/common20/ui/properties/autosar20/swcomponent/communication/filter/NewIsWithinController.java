package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import autosar20.swcomponent.communication.filter.NewIsWithin;

/**
 * newIsWithin controller
 * &#064;generated
 */
public class NewIsWithinController extends DataFilterController {

	/**
	 * max getter
	 * @generated
	 */
	public Integer getMax(NewIsWithin subject) {
		return subject.getMax();
	}

	/**
	 * max setter
	 * @generated
	 */
	public void setMax(NewIsWithin subject, Integer value) {
		subject.setMax(value);
	}

	/**
	 * min getter
	 * @generated
	 */
	public Integer getMin(NewIsWithin subject) {
		return subject.getMin();
	}

	/**
	 * min setter
	 * @generated
	 */
	public void setMin(NewIsWithin subject, Integer value) {
		subject.setMin(value);
	}
}
