/*
 * Property-form controller for a worst-case stack usage; on top of the inherited handling, it
 * passes the memory consumption value to the model unchecked.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.stackusage;

import autosar21.swcomponent.resources.stackusage.WorstCaseStackUsage;

public class WorstCaseStackUsageController extends StackUsageController {
	/**
	 * Sets the value of memoryConsumption attribute.
	 */
	public void setMemoryConsumption(WorstCaseStackUsage currentWorstCaseStackUsage, Integer value) {
		currentWorstCaseStackUsage.setMemoryConsumption(value);
	}
}
