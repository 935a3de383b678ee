/*
 * Property-form controller for a rough stack estimate; beyond the inherited ECU and runnable
 * handling, it writes the memory consumption straight to the model without any range check.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.stackusage;

import autosar21.swcomponent.resources.stackusage.RoughEstimateStackUsage;

public class RoughEstimateStackUsageController extends StackUsageController {
	/**
	 * Sets the value of memoryConsumption attribute.
	 */
	public void setMemoryConsumption(RoughEstimateStackUsage currentRoughEstimateStackUsage, Integer value) {
		currentRoughEstimateStackUsage.setMemoryConsumption(value);
	}
}
