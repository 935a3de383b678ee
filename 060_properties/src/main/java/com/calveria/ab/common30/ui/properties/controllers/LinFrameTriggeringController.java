/*
 * Writes a LIN frame triggering's checksum type and identifier directly to the model object.
 * Everything else comes from the inherited frame-triggering controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinChecksumType;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;

@SuppressWarnings("unused")
public class LinFrameTriggeringController extends FrameTriggeringController {
	
	
	public void setChecksumType(
			LinFrameTriggering currentLinFrameTriggering,
			LinChecksumType value) {
		currentLinFrameTriggering.setChecksumType(value);
	}
	
	/**
	 * The identifier is stored as given; there is no range check and no null handling here.
	 */
	public void setIdentifier(
			LinFrameTriggering currentLinFrameTriggering,
			java.lang.Integer value) {
		currentLinFrameTriggering.setIdentifier(value);
	}

	
		
			
		
}
