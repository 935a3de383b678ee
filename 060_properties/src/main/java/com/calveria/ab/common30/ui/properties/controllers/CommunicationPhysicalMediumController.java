/*
 * Two replace-action handlers for a physical medium; each only calls one getter on it and returns
 * nothing, and all other behaviour comes from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.CommunicationPhysicalMedium;

public class CommunicationPhysicalMediumController extends ARObjectController {
	
	public void physicalMediumStandardReplaceAction(CommunicationPhysicalMedium currentCommunicationPhysicalMedium) {
		currentCommunicationPhysicalMedium.getPhysicalMediumStandard();
	}
	
	public void physicalMediumDataLinesReplaceAction(CommunicationPhysicalMedium currentCommunicationPhysicalMedium) {
		currentCommunicationPhysicalMedium.getPhysicalMediumDataLines();
	}
}
