/*
 * Controller for timers that extends the general purpose timer controller and so inherits its
 * resolution, phase detection and threshold value handling. It adds setters for re-initialisation,
 * count direction and mode, each writing the given value straight to the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.Timer;
import autosar21.ecuresource.peripherals.TimerCountDirectionEnum;
import autosar21.ecuresource.peripherals.TimerModeEnum;

public class TimerController extends GeneralPurposeTimerController {

	/**************************************************************************
	 * Set Methods
	 ***************************************************************************/
	public void setCanBeReInit(Timer currentTimer, Boolean value) {
		currentTimer.setCanBeReInit(value);
	} 
	public void setCountDirection(Timer currentTimer, TimerCountDirectionEnum value) {
		currentTimer.setCountDirection(value);
	} 
	public void setMode(Timer currentTimer, TimerModeEnum value) {
		currentTimer.setMode(value);
	} 
}
