package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication.filter;

import autosar20.swcomponent.communication.filter.OneEveryN;

/**
 * oneEveryN controller
 * &#064;generated
 */
public class OneEveryNController extends DataFilterController {

	/**
	 * occurrence getter
	 * @generated
	 */
	public Integer getOccurrence(OneEveryN currentOneEveryN) {
		return currentOneEveryN.getOccurrence();
	}

	/**
	 * occurrence setter
	 * @generated
	 */
	public void setOccurrence(OneEveryN currentOneEveryN, Integer value) {
		currentOneEveryN.setOccurrence(value);
	}

	/**
	 * offset getter
	 * @generated
	 */
	public Integer getOffset(OneEveryN currentOneEveryN) {
		return currentOneEveryN.getOffset();
	}

	/**
	 * offset setter
	 * @generated
	 */
	public void setOffset(OneEveryN currentOneEveryN, Integer value) {
		if (value == null) {
			currentOneEveryN.setOffset(0);
			return;
		}
		if (value.compareTo(0) < 0) {
			Integer oldValue = currentOneEveryN.getOffset();
			currentOneEveryN.setOffset(0);
			currentOneEveryN.setOffset(oldValue);
			return;
		}
		currentOneEveryN.setOffset(value);
	}

	/**
	 * period getter
	 * @generated
	 */
	public Integer getPeriod(OneEveryN currentOneEveryN) {
		return currentOneEveryN.getPeriod();
	}

	/**
	 * period setter
	 * @generated
	 */
	public void setPeriod(OneEveryN currentOneEveryN, Integer value) {
		if (value == null) {
			currentOneEveryN.setPeriod(2);
			return;
		}
		if (value.compareTo(2) < 0) {
			Integer oldValue = currentOneEveryN.getPeriod();
			currentOneEveryN.setPeriod(2);
			currentOneEveryN.setPeriod(oldValue);
			return;
		}
		currentOneEveryN.setPeriod(value);
	}
}
