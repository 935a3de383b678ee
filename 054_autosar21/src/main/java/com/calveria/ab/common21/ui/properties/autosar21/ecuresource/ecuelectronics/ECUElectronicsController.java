/*
 * Writes the CanBeDisabled flag onto an ECUElectronics element; the shown clock, oscillator,
 * transceiver and discrete controllers inherit this setter.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ecuelectronics.ECUElectronics;

import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWElementController;

public class ECUElectronicsController extends HWElementController {
	/**
	 * Modify CanBeDisabled.
	 * 
	 * @param current
	 * @param value
	 */
	public void setCanBeDisabled(ECUElectronics current, Boolean value) {
		// current must not be null; value, null included, is passed through as given.
		current.setCanBeDisabled(value);
	}

}
