/*
 * Adds one setter that passes the given memory consumption unchanged to the WorstCaseHeapUsage,
 * with no range check here.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.heapusage.WorstCaseHeapUsage;

public class WorstCaseHeapUsageController extends HeapUsageController {

	public void setMemoryConsumption(WorstCaseHeapUsage currentWorstCaseHeapUsage,
			Integer value) {
		currentWorstCaseHeapUsage.setMemoryConsumption(value);
	}

}
