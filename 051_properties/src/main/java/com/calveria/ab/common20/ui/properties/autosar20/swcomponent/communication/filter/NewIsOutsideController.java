package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import autosar20.swcomponent.communication.filter.NewIsOutside;

/**
 * newIsOutside controller
 * &#064;generated
 */
public class NewIsOutsideController extends DataFilterController {

	/**
	 * max getter
	 * @generated
	 */
	public Integer getMax(NewIsOutside subject) {
		return subject.getMax();
	}

	/**
	 * max setter
	 * @generated
	 */
	public void setMax(NewIsOutside subject, Integer value) {
		subject.setMax(value);
	}

	/**
	 * min getter
	 * @generated
	 */
	public Integer getMin(NewIsOutside subject) {
		return subject.getMin();
	}

	/**
	 * min setter
	 * @generated
	 */
	public void setMin(NewIsOutside subject, Integer value) {
		subject.setMin(value);
	}
}
