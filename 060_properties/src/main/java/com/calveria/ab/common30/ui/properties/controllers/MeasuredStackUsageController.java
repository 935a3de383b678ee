/*
 * Validates stack usage edits against one another, keeping the minimum at most the maximum and the
 * average within those bounds. A rejected input is written and then overwritten with the old
 * value, so the field keeps its previous content. An accepted input is written once. The test
 * pattern is not checked.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.stackusage.MeasuredStackUsage;

@SuppressWarnings("unused")
public class MeasuredStackUsageController extends StackUsageController {

	
			
				public void setAverageMemoryConsumption(
			MeasuredStackUsage currentMeasuredStackUsage,
			java.lang.Integer value) {
		// The average is tested against the bounds only when both exist. With min 100 and max 200,
		// an average of 99 is reverted and 150 is kept. A null average is stored even when bounds
		// exist.
		if (value != null && currentMeasuredStackUsage.getMinimumMemoryConsumption() != null
				&& currentMeasuredStackUsage.getMaximumMemoryConsumption() != null
				&& (value < currentMeasuredStackUsage.getMinimumMemoryConsumption() || value > currentMeasuredStackUsage.getMaximumMemoryConsumption())) {
			Integer old = currentMeasuredStackUsage.getAverageMemoryConsumption();
			currentMeasuredStackUsage.setAverageMemoryConsumption(value);
			currentMeasuredStackUsage.setAverageMemoryConsumption(old);
		}else{
			currentMeasuredStackUsage.setAverageMemoryConsumption(value);
		}
	}
		
				public void setMaximumMemoryConsumption(
			MeasuredStackUsage currentMeasuredStackUsage,
			java.lang.Integer value) {
		Integer maxResponseTime = currentMeasuredStackUsage.getMaximumMemoryConsumption();
		// Null and negative maxima are rejected, as is any maximum smaller than a set minimum.
		// With min 64, a maximum of 32 reverts and 64 is kept. The stored average is not compared.
		if (value == null || value < 0 || (currentMeasuredStackUsage.getMinimumMemoryConsumption() != null && currentMeasuredStackUsage.getMinimumMemoryConsumption().compareTo(value) > 0)){
			currentMeasuredStackUsage.setMaximumMemoryConsumption(value);
			currentMeasuredStackUsage.setMaximumMemoryConsumption(maxResponseTime);
		}else{
			currentMeasuredStackUsage.setMaximumMemoryConsumption(value);
		}
	}
		
				public void setMinimumMemoryConsumption(
			MeasuredStackUsage currentMeasuredStackUsage,
			java.lang.Integer value) {
		Integer minResponseTime = currentMeasuredStackUsage.getMinimumMemoryConsumption();
		// Null and negative minima are rejected, as is any minimum larger than a set maximum. With
		// max 256, a minimum of 300 reverts and 256 is kept.
		if (value == null || value < 0 || (currentMeasuredStackUsage.getMaximumMemoryConsumption() != null && currentMeasuredStackUsage.getMaximumMemoryConsumption().compareTo(value) < 0)){
			currentMeasuredStackUsage.setMinimumMemoryConsumption(value);
			currentMeasuredStackUsage.setMinimumMemoryConsumption(minResponseTime);
		}else{
			currentMeasuredStackUsage.setMinimumMemoryConsumption(value);
		}
		
	}
		
				public void setTestPattern(
			MeasuredStackUsage currentMeasuredStackUsage,
			java.lang.String value) {
		currentMeasuredStackUsage.setTestPattern(value);
	}
		
		
}
