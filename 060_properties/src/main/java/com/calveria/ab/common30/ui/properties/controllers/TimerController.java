/*
 * Adds setters for a timer's re-init flag, count direction and mode on top of the general purpose
 * timer controller. Each setter writes the given value directly to the timer.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.Timer;
import autosar3x.ecuresource.peripherals.TimerCountDirectionEnum;
import autosar3x.ecuresource.peripherals.TimerModeEnum;

public class TimerController extends GeneralPurposeTimerController {

public void setCanBeReInit(Timer currentTimer, Boolean value) {
	currentTimer.setCanBeReInit(value);
}

public void setCountDirection(Timer currentTimer,
		TimerCountDirectionEnum value) {
	currentTimer.setCountDirection(value);
}

public void setMode(Timer currentTimer, TimerModeEnum value) {
	currentTimer.setMode(value);
}

}
