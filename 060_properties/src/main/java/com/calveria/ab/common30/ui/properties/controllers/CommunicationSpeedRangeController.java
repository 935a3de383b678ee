/*
 * Replace actions for the minimum speed, maximum speed and tolerance of a speed range; each only
 * calls the matching getter on the range and returns nothing.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.CommunicationSpeedRange;

public class CommunicationSpeedRangeController extends CommunicationSpeedController {
	
	public void minSpeedReplaceAction(CommunicationSpeedRange currentCommunicationSpeedRange) {
		currentCommunicationSpeedRange.getMinSpeed();
	}

	public void maxSpeedReplaceAction(CommunicationSpeedRange currentCommunicationSpeedRange) {
		currentCommunicationSpeedRange.getMaxSpeed();
	}
	
	public void toleranceReplaceAction(CommunicationSpeedRange currentCommunicationSpeedRange) {
		currentCommunicationSpeedRange.getTolerance();
	}
}
