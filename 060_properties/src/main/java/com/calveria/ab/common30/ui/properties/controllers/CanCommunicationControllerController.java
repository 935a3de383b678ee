/*
 * Writes a CAN communication controller's bit-timing settings from the form: the sample count,
 * sync jump width and two time segments as Integers, and the propagation delay as a Double. Values
 * go to the model unchanged, and nothing here checks their ranges or how they relate.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;

public class CanCommunicationControllerController extends CommunicationControllerController
{
	public void setNumberOfSamples(CanCommunicationController current, Integer value)
	{
		current.setNumberOfSamples(value);
	}

	public void setPropagationDelay(CanCommunicationController current, Double value)
	{
		current.setPropagationDelay(value);
	}

	public void setSyncJumpWidth(CanCommunicationController current, Integer value)
	{
		current.setSyncJumpWidth(value);
	}

	public void setTimeSeg0(CanCommunicationController current, Integer value)
	{
		current.setTimeSeg0(value);
	}

	public void setTimeSeg1(CanCommunicationController current, Integer value)
	{
		current.setTimeSeg1(value);
	}
}
