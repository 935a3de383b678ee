package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.stackusage;

import autosar21.swcomponent.resources.stackusage.MeasuredStackUsage;

/**
 * Measured stack usage controller that keeps minimum <= average <= maximum; a rejected value is
 * written and then restored.
 */
public class MeasuredStackUsageController extends StackUsageController {
	/**
	 * Sets the value of averageMemoryConsumption attribute.
	 */
	public void setAverageMemoryConsumption(MeasuredStackUsage currentMeasuredStackUsage, Integer value) {
		// A null average skips the range check and is stored directly, clearing the value.
		if (value != null) {
			// Checks constraints (value must be between minimumMemoryConsumption and maximumMemoryConsumption).
			if (currentMeasuredStackUsage.getMinimumMemoryConsumption() != null && currentMeasuredStackUsage.getMaximumMemoryConsumption() != null) {
				// The check runs only when both bounds are set; a value equal to either bound is
				// accepted, e.g. 50 with bounds 50..80.
				if ((int) value < (int) currentMeasuredStackUsage.getMinimumMemoryConsumption() || (int) value > (int) currentMeasuredStackUsage.getMaximumMemoryConsumption()) {
					// Set and restore so that the editor is notified and shows the old value again.
					Integer old = currentMeasuredStackUsage.getAverageMemoryConsumption();	
					currentMeasuredStackUsage.setAverageMemoryConsumption(value);
					currentMeasuredStackUsage.setAverageMemoryConsumption(old);
					return;
				}
			}
		}
		currentMeasuredStackUsage.setAverageMemoryConsumption(value);
	}
	/**
	 * Sets the value of maximumMemoryConsumption attribute.
	 */
	public void setMaximumMemoryConsumption(MeasuredStackUsage currentMeasuredStackUsage, Integer value) {
		// Kept so a rejected value can be written back; null, negative or below-minimum values are
		// rejected, so the maximum cannot be cleared here.
		Integer maxResponseTime = currentMeasuredStackUsage.getMaximumMemoryConsumption();
		if (value != null
			&& value.intValue() >= 0
			// Checks that minimumMemoryConsumption <= value.
			&& (currentMeasuredStackUsage.getMinimumMemoryConsumption() == null || currentMeasuredStackUsage.getMinimumMemoryConsumption().compareTo(value) <= 0)){
			currentMeasuredStackUsage.setMaximumMemoryConsumption(value);
		} else {
			currentMeasuredStackUsage.setMaximumMemoryConsumption(value);
			currentMeasuredStackUsage.setMaximumMemoryConsumption(maxResponseTime);
		}
	}
	/**
	 * Sets the value of minimumMemoryConsumption attribute.
	 */
	public void setMinimumMemoryConsumption(MeasuredStackUsage currentMeasuredStackUsage, Integer value) {
		// Kept so a rejected value can be written back; null, negative or above-maximum values are
		// rejected, so the minimum cannot be cleared here.
		Integer minResponseTime = currentMeasuredStackUsage.getMinimumMemoryConsumption();
		if (value != null
			&& value.intValue() >= 0
			// Checks that value <= maximumMemoryConsumption.
			&& (currentMeasuredStackUsage.getMaximumMemoryConsumption() == null || currentMeasuredStackUsage.getMaximumMemoryConsumption().compareTo(value) >= 0)){
			currentMeasuredStackUsage.setMinimumMemoryConsumption(value);
		} else {
			currentMeasuredStackUsage.setMinimumMemoryConsumption(value);
			currentMeasuredStackUsage.setMinimumMemoryConsumption(minResponseTime);
		}
	}
	/**
	 * Sets the value of testPattern attribute.
	 */
	public void setTestPattern(MeasuredStackUsage currentMeasuredStackUsage, String value) {
		currentMeasuredStackUsage.setTestPattern(value);
	}
}
