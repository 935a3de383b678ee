/*
 * Peripheral controller for digital IO that adds one setter, which writes the chosen
 * edge-detection enum value straight onto the model object.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.DigitalIO;
import autosar21.ecuresource.peripherals.DigitalIOEdgeDetectionEnum;

public class DigitalIOController extends PeripheralController {

	/**************************************************************************
	 * Set Methods
	 ***************************************************************************/


	public void setEdgeDetection(DigitalIO currentDigitalIO, DigitalIOEdgeDetectionEnum value) {
		// The value goes to the model without any check here.
		currentDigitalIO.setEdgeDetection(value);
	}
}
