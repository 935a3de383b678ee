/*
 * Adds only the behaviour-at-limit setting for an ADC; resolution, accuracy, reference voltage and
 * the rest come from AnalogueIOController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.ADC;
import autosar21.ecuresource.peripherals.ADCBehaviourAtLimitEnum;

public class ADCController extends AnalogueIOController {

	public void setBehaviourAtLimit(ADC currentADC, ADCBehaviourAtLimitEnum value) { 
		currentADC.setBehaviourAtLimit(value);
	}

}
