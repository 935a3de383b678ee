/*
 * Insert and replace actions for a speed list and its tolerance; each only calls the matching
 * getter and returns nothing.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.CommunicationSpeedList;

public class CommunicationSpeedListController extends CommunicationSpeedController {
	
	public void speedInsertAction(CommunicationSpeedList currentCommunicationSpeedList) {
		currentCommunicationSpeedList.getSpeeds();
	}

	public void toleranceReplaceAction(CommunicationSpeedList currentCommunicationSpeedList) {
		currentCommunicationSpeedList.getTolerance();
	}
}
