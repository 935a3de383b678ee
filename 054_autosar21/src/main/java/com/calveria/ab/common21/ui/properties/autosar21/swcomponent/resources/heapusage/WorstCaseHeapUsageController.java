/*
 * Forwards a WorstCaseHeapUsage's memory consumption to the model without range checks, on top of
 * shared heap usage editing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.heapusage;

import autosar21.swcomponent.resources.heapusage.WorstCaseHeapUsage;

public class WorstCaseHeapUsageController extends HeapUsageController {

	
	public void setMemoryConsumption(WorstCaseHeapUsage currentWorstCaseHeapUsage, Integer value) {
		currentWorstCaseHeapUsage.setMemoryConsumption(value);
	}

	

}
