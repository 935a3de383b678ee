/*
 * Gives the property editor a write path for a PowerSupplyHWPort's switch-off flag; other port
 * properties come from the inherited HWPortController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWPortController;

public class PowerSupplyHWPortController extends HWPortController {
	public void setCanBeSwitchedOff(PowerSupplyHWPort currentPowerSupplyHWPort, boolean value) {
		currentPowerSupplyHWPort.setCanBeSwitchedOff(value);
	}
}
