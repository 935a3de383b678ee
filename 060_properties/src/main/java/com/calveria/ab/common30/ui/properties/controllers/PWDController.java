/*
 * Writes resolution, mode and phase-detection edits from the property form directly onto a PWD
 * peripheral, with no checks and no form refresh.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.PWD;
import autosar3x.ecuresource.peripherals.PwdModeEnum;

public class PWDController extends PulseWidthPeripheralController {
	
	public void setResolution(PWD currentPWD,Integer value) {
		currentPWD.setResolution(value);
	}
	public void setMode(PWD currentPWD,PwdModeEnum value) {
		currentPWD.setMode(value);
	}
	public void setPhaseDetection(PWD currentPWD,Boolean value) {
		currentPWD.setPhaseDetection(value);
	}
	

	
}
