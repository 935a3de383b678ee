/*
 * Edits a Buffer's number, size and communication direction for the property form, forwarding each
 * Integer or enum value to the model without checks; only the direction has a getter here.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;

public class BufferController extends ARObjectController
{
	public void setNumber(Buffer currentBuffer, Integer value)
	{
		currentBuffer.setNumber(value);
	}

	public CommunicationDirectionEnum getType(Buffer currentBuffer)
	{
		return currentBuffer.getType();
	}

	public void setType(Buffer currentBuffer, CommunicationDirectionEnum dir)
	{
		currentBuffer.setType(dir);
	}

	public void setSize(Buffer currentBuffer, Integer value)
	{
		currentBuffer.setSize(value);		
	}
}
