/*
 * Reads and writes the payload preamble indicator of a FlexRay frame triggering, passing the boxed
 * Boolean through unchanged, null included.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;

public class FlexrayFrameTriggeringController extends FrameTriggeringController {
	
	public Boolean getPayloadPreambleIndicator(FlexrayFrameTriggering current) {
		return current.getPayloadPreambleIndicator();
	}

	public void setPayloadPreambleIndicator(FlexrayFrameTriggering current, Boolean value) {
		current.setPayloadPreambleIndicator(value);
	}
}
