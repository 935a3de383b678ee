/*
 * Stores one memory consumption value, null included and unchecked, on a rough-estimate heap
 * usage, alongside the inherited heap usage property handling.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.heapusage;

import autosar20.swcomponent.resources.heapusage.RoughEstimateHeapUsage;

public class RoughEstimateHeapUsageController extends HeapUsageController
{
    public void setMemoryConsumption(
        RoughEstimateHeapUsage currentRoughEstimateHeapUsage,
        Integer value) {
        currentRoughEstimateHeapUsage.setMemoryConsumption(value);
    }
}
