/*
 * Writes the three PWM timing and frequency values of a PowerDriverHWPort straight through to the
 * model object, while everything else about the port comes from HWPortController. No value is
 * range-checked, and nulls are passed on as is.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWPortController;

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
