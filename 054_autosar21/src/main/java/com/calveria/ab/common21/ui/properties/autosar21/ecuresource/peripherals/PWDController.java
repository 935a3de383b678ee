/*
 * Pulse-width peripheral controller for PWD objects, adding setters for the PWD mode enum and for
 * phase detection that write the given values directly to the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.PWD;
import autosar21.ecuresource.peripherals.PWDModeEnum;

public class PWDController extends PulseWidthPeripheralController {

	/**************************************************************************
	 * Set Methods
	 *************************************************************************/

	public void setMode(PWD currentPWD, PWDModeEnum value) {
		currentPWD.setMode(value);
	} 
	public void setPhaseDetection(PWD currentPWD, Boolean value) {
		currentPWD.setPhaseDetection(value);
	} 
}
