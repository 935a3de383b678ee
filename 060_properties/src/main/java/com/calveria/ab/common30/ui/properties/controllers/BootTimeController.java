/*
 * Writes the reset and cold-start times of a BootTime from the form, passing each Double to the
 * model unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.basicelements.BootTime;

public class BootTimeController extends ARObjectController
{
	public void setResetTime(BootTime currentBootTime, Double value)
	{
		currentBootTime.setResetTime(value);
	}

	public void setColdStartTime(BootTime currentBootTime, Double value)
	{
		currentBootTime.setColdStartTime(value);
	}
}
