/*
 * Forwards the can-be-disabled flag to the peripheral unchanged; everything else comes from
 * HWElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.Peripheral;

public class PeripheralController extends HWElementController {

	public void setCanBeDisabled(Peripheral per, boolean value) {
		per.setCanBeDisabled(value);
	}
}
