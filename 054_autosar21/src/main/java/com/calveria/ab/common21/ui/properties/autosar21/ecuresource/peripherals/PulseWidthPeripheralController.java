/*
 * Shared base for the PWD and PWM controllers. To the peripheral controller it adds a setter that
 * writes the resolution integer onto the pulse-width peripheral.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.PulseWidthPeripheral;

public class PulseWidthPeripheralController extends PeripheralController {

	/**************************************************************************
	 * Set Methods
	 ***************************************************************************/
	public void setResolution(PulseWidthPeripheral current, Integer value) {
		current.setResolution(value);
	} 

}
