/*
 * Writes the pwm minimum on and off times and maximum frequency of a power driver port straight to
 * the model with no checks, so a null Double is stored as given.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ecuelectronics.PowerDriverHWPort;

public class PowerDriverHWPortController extends HWPortController {

	public void setPwmMinOnTime(PowerDriverHWPort currentPowerDriverHWPort, Double value) {
		currentPowerDriverHWPort.setPwmMinOnTime(value);
	}
	
	public void setPwmMinOffTime(PowerDriverHWPort currentPowerDriverHWPort, Double value) {
		currentPowerDriverHWPort.setPwmMinOffTime(value);
	}
	
	public void setPwmMaxFrequency(PowerDriverHWPort currentPowerDriverHWPort, Double value) {
		currentPowerDriverHWPort.setPwmMaxFrequency(value);
	}
}
