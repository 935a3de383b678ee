/*
 * Forwards a RoughEstimateHeapUsage's single memory consumption figure to the model unchecked, on
 * top of shared heap usage editing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.heapusage;

import autosar21.swcomponent.resources.heapusage.RoughEstimateHeapUsage;

public class RoughEstimateHeapUsageController extends HeapUsageController {

	
	public void setMemoryConsumption(RoughEstimateHeapUsage currentRoughEstimateHeapUsage, Integer value) {
		currentRoughEstimateHeapUsage.setMemoryConsumption(value);
	}

	

}
