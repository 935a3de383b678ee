/*
 * Sets the measured memory consumption figures and test pattern on a measured heap usage, on top
 * of the ECU, hardware and context handling inherited from the heap usage controller.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.heapusage;

import autosar20.swcomponent.resources.heapusage.MeasuredHeapUsage;

public class MeasuredHeapUsageController extends HeapUsageController
{
    /**
     * Values pass through unchanged, null included; the three consumption setters never compare
     * minimum, average and maximum with each other.
     */
    public void setAverageMemoryConsumption(
        MeasuredHeapUsage currentMeasuredHeapUsage,
        Integer value) {
        currentMeasuredHeapUsage.setAverageMemoryConsumption(value);
    }

    public void setMaximumMemoryConsumption(
        MeasuredHeapUsage currentMeasuredHeapUsage,
        Integer value) {
        currentMeasuredHeapUsage.setMaximumMemoryConsumption(value);
    }

    public void setMinimumMemoryConsumption(
        MeasuredHeapUsage currentMeasuredHeapUsage,
        Integer value) {
        currentMeasuredHeapUsage.setMinimumMemoryConsumption(value);
    }

    public void setTestPattern(MeasuredHeapUsage currentMeasuredHeapUsage,
        String value) {
        currentMeasuredHeapUsage.setTestPattern(value);
    }
}
