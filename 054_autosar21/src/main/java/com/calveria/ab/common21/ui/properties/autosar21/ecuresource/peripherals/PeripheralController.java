/*
 * Base controller for peripherals under the HW element controller. Its single setter writes the
 * can-be-disabled flag. The communication, digital IO, general purpose timer and pulse-width
 * controllers extend it.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.Peripheral;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWElementController;

public class PeripheralController extends HWElementController {

	/**************************************************************************
	 * Set Methods
	 ***************************************************************************/

	public void setCanBeDisabled(Peripheral currentPeripheral, Boolean value) {
		currentPeripheral.setCanBeDisabled(value);
	}
}
