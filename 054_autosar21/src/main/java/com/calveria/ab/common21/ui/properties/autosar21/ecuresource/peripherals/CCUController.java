/*
 * Adds the CCU mode setting on top of the timer settings inherited from
 * GeneralPurposeTimerController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.CCU;
import autosar21.ecuresource.peripherals.CCUModeEnum;

public class CCUController extends GeneralPurposeTimerController {

	public void setMode(CCU currentCCU, CCUModeEnum value) { 
		currentCCU.setMode(value);
	}

}
