/*
 * Adds range checks to heap usage editing for measured consumption. A rejected value is written
 * and then the previous value is written back, so the stored value ends unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.heapusage;

import autosar21.swcomponent.resources.heapusage.MeasuredHeapUsage;

public class MeasuredHeapUsageController extends HeapUsageController {

	
	/**
	 * Checks the average against the range only when value, minimum and maximum are all set. For
	 * example, with min 10 and max 50, 60 is rejected and 30 is stored; null is always stored.
	 */
	public void setAverageMemoryConsumption(MeasuredHeapUsage currentMeasuredHeapUsage, Integer value) {
		if(value != null && currentMeasuredHeapUsage.getMinimumMemoryConsumption() != null && currentMeasuredHeapUsage.getMaximumMemoryConsumption() != null && 
				(value < currentMeasuredHeapUsage.getMinimumMemoryConsumption() || value > currentMeasuredHeapUsage.getMaximumMemoryConsumption())){
			
			Integer old = currentMeasuredHeapUsage.getAverageMemoryConsumption();
			currentMeasuredHeapUsage.setAverageMemoryConsumption(value);
			currentMeasuredHeapUsage.setAverageMemoryConsumption(old);
			
		}else{
		
			
			currentMeasuredHeapUsage.setAverageMemoryConsumption(value);
		}
		
	}

	

	/**
	 * Rejects null, negatives and values below the current minimum. For example, with minimum 100,
	 * a value of 80 keeps the old maximum, while 120 is stored.
	 */
	public void setMaximumMemoryConsumption(MeasuredHeapUsage currentMeasuredHeapUsage, Integer value) {
		Integer maxResponseTime = currentMeasuredHeapUsage.getMaximumMemoryConsumption();
		if (value == null || value < 0 || (currentMeasuredHeapUsage.getMinimumMemoryConsumption() != null && currentMeasuredHeapUsage.getMinimumMemoryConsumption().compareTo(value) > 0)) {
			currentMeasuredHeapUsage.setMaximumMemoryConsumption(value);
			currentMeasuredHeapUsage.setMaximumMemoryConsumption(maxResponseTime);

		} else {
			currentMeasuredHeapUsage.setMaximumMemoryConsumption(value);
		}
	}

	

	/**
	 * Mirrors the maximum setter: rejects null, negatives and values above the current maximum, so
	 * minimum never rises past a set maximum.
	 */
	public void setMinimumMemoryConsumption(MeasuredHeapUsage currentMeasuredHeapUsage, Integer value) {
		Integer minResponseTime = currentMeasuredHeapUsage.getMinimumMemoryConsumption();
		if (value == null  || value < 0 || (currentMeasuredHeapUsage.getMaximumMemoryConsumption() != null && currentMeasuredHeapUsage.getMaximumMemoryConsumption().compareTo(value) < 0)) {
			currentMeasuredHeapUsage.setMinimumMemoryConsumption(value);
			currentMeasuredHeapUsage.setMinimumMemoryConsumption(minResponseTime);

		} else {
			currentMeasuredHeapUsage.setMinimumMemoryConsumption(value);
		}
	}

	

	public void setTestPattern(MeasuredHeapUsage currentMeasuredHeapUsage, String value) {
		currentMeasuredHeapUsage.setTestPattern(value);
	}

	

}
