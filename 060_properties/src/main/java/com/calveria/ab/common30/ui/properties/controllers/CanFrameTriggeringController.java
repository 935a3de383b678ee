/*
 * Sets a CAN frame triggering's addressing mode and Integer identifier from the form, forwarding
 * each value to the model with no range check on the identifier.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4can.cancommunication.CanAdressingModeType;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;

public class CanFrameTriggeringController extends FrameTriggeringController
{
	public void setCanAddressingMode(CanFrameTriggering current, CanAdressingModeType value)
	{
		current.setCanAddressingMode(value);
	}

	public void setIdentifier(CanFrameTriggering current, Integer value)
	{
		current.setIdentifier(value);
	}
}
