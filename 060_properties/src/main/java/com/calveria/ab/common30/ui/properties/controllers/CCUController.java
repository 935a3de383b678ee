/*
 * Sets a CCU's mode from the form, on top of the inherited timer properties.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.CCU;
import autosar3x.ecuresource.peripherals.CcuModeEnum;

public class CCUController extends GeneralPurposeTimerController
{
	public void setMode(CCU currentCCU, CcuModeEnum value)
	{
		currentCCU.setMode(value);
	}

}
