/*
 * Sets the measured memory consumption figures and test pattern on a measured stack usage, on top
 * of the ECU, runnable, hardware and context handling inherited from the stack usage controller.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.stackusage;

import autosar20.swcomponent.resources.stackusage.MeasuredStackUsage;

public class MeasuredStackUsageController extends StackUsageController
{
    /**
     * Values pass through unchanged, null included; the three consumption setters never compare
     * minimum, average and maximum with each other.
     */
    public void setAverageMemoryConsumption(
        MeasuredStackUsage currentMeasuredStackUsage,
        Integer value) {
        currentMeasuredStackUsage.setAverageMemoryConsumption(value);
    }

    public void setMaximumMemoryConsumption(
        MeasuredStackUsage currentMeasuredStackUsage,
        Integer value) {
        currentMeasuredStackUsage.setMaximumMemoryConsumption(value);
    }

    public void setMinimumMemoryConsumption(
        MeasuredStackUsage currentMeasuredStackUsage,
        Integer value) {
        currentMeasuredStackUsage.setMinimumMemoryConsumption(value);
    }

    public void setTestPattern(MeasuredStackUsage currentMeasuredStackUsage,
        String value) {
        currentMeasuredStackUsage.setTestPattern(value);
    }
}
