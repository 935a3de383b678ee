/*
 * Keeps heap usage edits consistent, so that the minimum is at most the maximum and the average
 * lies between them. A rejected value is written and then immediately replaced by the previous
 * one, so the field ends unchanged. An accepted value is simply written. The test pattern is
 * passed through unchecked.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.heapusage.MeasuredHeapUsage;

@SuppressWarnings("unused")
public class MeasuredHeapUsageController extends HeapUsageController {
	
	
			
				public void setAverageMemoryConsumption(
			MeasuredHeapUsage currentMeasuredHeapUsage,
			java.lang.Integer value) {
		// The average is checked only when both bounds are set. With min 10 and max 20, an average
		// of 25 reverts and 15 is stored. Null is always stored.
		if (value != null && currentMeasuredHeapUsage.getMinimumMemoryConsumption() != null
				&& currentMeasuredHeapUsage.getMaximumMemoryConsumption() != null && (value < currentMeasuredHeapUsage.getMinimumMemoryConsumption() || value > currentMeasuredHeapUsage.getMaximumMemoryConsumption())) {
			Integer old = currentMeasuredHeapUsage.getAverageMemoryConsumption();
			currentMeasuredHeapUsage.setAverageMemoryConsumption(value);
			currentMeasuredHeapUsage.setAverageMemoryConsumption(old);
		}else{
			currentMeasuredHeapUsage.setAverageMemoryConsumption(value);
		}
	}
		
				public void setMaximumMemoryConsumption(
			MeasuredHeapUsage currentMeasuredHeapUsage,
			java.lang.Integer value) {
		Integer maxResponseTime = currentMeasuredHeapUsage.getMaximumMemoryConsumption();
		// Rejects null, negative values, and any maximum below a set minimum. With min 10, a
		// maximum of 5 reverts while 10 or 40 is stored. The current average is not rechecked.
		if (value == null || value < 0 || (currentMeasuredHeapUsage.getMinimumMemoryConsumption() != null && currentMeasuredHeapUsage.getMinimumMemoryConsumption().compareTo(value) > 0)){
			currentMeasuredHeapUsage.setMaximumMemoryConsumption(value);
			currentMeasuredHeapUsage.setMaximumMemoryConsumption(maxResponseTime);
		}else{
			currentMeasuredHeapUsage.setMaximumMemoryConsumption(value);
		}
	}
		
				public void setMinimumMemoryConsumption(
			MeasuredHeapUsage currentMeasuredHeapUsage,
			java.lang.Integer value) {
		Integer minResponseTime = currentMeasuredHeapUsage.getMinimumMemoryConsumption();
		// Mirrors the maximum rule: it rejects null, negative values, and a minimum above a set
		// maximum. With max 20, a minimum of 30 reverts while 0 or 20 is stored.
		if (value == null || value < 0 || (currentMeasuredHeapUsage.getMaximumMemoryConsumption() != null && currentMeasuredHeapUsage.getMaximumMemoryConsumption().compareTo(value) < 0)){
			currentMeasuredHeapUsage.setMinimumMemoryConsumption(value);
			currentMeasuredHeapUsage.setMinimumMemoryConsumption(minResponseTime);
		}else{
			currentMeasuredHeapUsage.setMinimumMemoryConsumption(value);
		}
		
		
	}
		
				public void setTestPattern(
			MeasuredHeapUsage currentMeasuredHeapUsage,
			java.lang.String value) {
		currentMeasuredHeapUsage.setTestPattern(value);
	}
		
		
}
