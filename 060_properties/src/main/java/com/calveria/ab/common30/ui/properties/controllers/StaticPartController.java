/*
 * Sets a StaticPart's bit length and shows the short name of the multiplexed I-PDU that it
 * references.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.StaticPart;

public class StaticPartController extends ARElementController {
	
	public void setBitLength(StaticPart staticPart, Integer integ) {
		staticPart.setBitLength(integ);
	}

	public String getMultiplexedIPdu(StaticPart staticPart) {
		return staticPart.getMultiplexedIPdu().getShortName();
	}	
	
}
