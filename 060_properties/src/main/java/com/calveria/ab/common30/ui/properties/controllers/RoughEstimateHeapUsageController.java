package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.heapusage.RoughEstimateHeapUsage;

/**
* Autosar Model class RoughEstimateHeapUsage.
*/
public class RoughEstimateHeapUsageController extends HeapUsageController {
	//memoryConsumption
	public void setMemoryConsumption(RoughEstimateHeapUsage currentRoughEstimateHeapUsage,Integer value) { currentRoughEstimateHeapUsage.setMemoryConsumption(value);}
}
