package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ecuelectronics.ECUElectronics;

/**
 * A class ECUElectronics controller.
 * 
 * see class autosar3x.ecuresource.ecuelectronics.ECUElectronics
 */
public class ECUElectronicsController extends HWElementController {

	/**
	 * Set CanBeDisabled attribute action.
	 * 
	 * @param current
	 *            a ECUElectronics
	 * @param value
	 *            the new CanBeDisabled value
	 */
	public void setCanBeDisabled(final ECUElectronics current, final Boolean value) {
		// The value is forwarded to the model as given, null included, with no check here.
		current.setCanBeDisabled(value);
	}
}
