/*
 * Gets and sets a calibration interface's isService flag for the form, passing the Boolean through
 * unchanged in both directions.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;

public class CalprmInterfaceController extends PortInterfaceController
{
	public void setIsService(CalprmInterface currentCalprmInterface, Boolean value)
	{
		currentCalprmInterface.setIsService(value);
	}
	public Boolean getIsService(CalprmInterface currentCalprmInterface)
	{
		return currentCalprmInterface.getIsService();
	}
}
