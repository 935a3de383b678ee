/*
 * Replace actions for a fixed speed and its tolerance; each only calls the matching getter on the
 * object and returns nothing.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.CommunicationSpeedFixed;

public class CommunicationSpeedFixedController extends CommunicationSpeedController {
	
	public void fixSpeedReplaceAction(CommunicationSpeedFixed currentCommunicationSpeedFixed) {
		currentCommunicationSpeedFixed.getFixSpeed();
	}

	public void toleranceReplaceAction(CommunicationSpeedFixed currentCommunicationSpeedFixed) {
		currentCommunicationSpeedFixed.getTolerance();
	}
}
