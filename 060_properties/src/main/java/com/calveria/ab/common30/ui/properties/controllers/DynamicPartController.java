package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.DynamicPart;

/**
 * A class DynamicPart controller. see class
 * autosar3x.system.fibex.fibexcore.corecommunication.DynamicPart
 */
public class DynamicPartController extends ARElementController {

	/**
	 * Set BitLength attribute action.
	 * 
	 * @param dynamicPart
	 *            a DynamicPart
	 * @param integ
	 *            the new BitLength
	 */
	public void setBitLength(final DynamicPart dynamicPart, final Integer integ) {
		dynamicPart.setBitLength(integ);
	}

	/**
	 * Return the short name of the multiplexed IPdu.
	 * 
	 * @param dynamicPart
	 *            a DynamicPart
	 * @return the short name of the multiplexed IPdu
	 */
	public String getMultiplexedIPdu(final DynamicPart dynamicPart) {
		// Precondition: the part must reference a multiplexed IPdu, otherwise this call throws
		// NullPointerException instead of returning null.
		return dynamicPart.getMultiplexedIPdu().getShortName();
	}

}
