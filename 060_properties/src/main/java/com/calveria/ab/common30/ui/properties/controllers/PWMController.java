/*
 * Passes resolution edits for a PWM peripheral straight to the model.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.PWM;

public class PWMController extends PulseWidthPeripheralController {
	
	public void setResolution(PWM currentPWM,Integer value) {
		currentPWM.setResolution(value);
	}

	
}
