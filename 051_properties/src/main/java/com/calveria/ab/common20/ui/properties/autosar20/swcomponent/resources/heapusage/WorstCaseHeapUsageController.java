/*
 * Stores one memory consumption value, passed through unchecked, on a worst-case heap usage,
 * alongside the inherited heap usage property handling.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.heapusage;

import autosar20.swcomponent.resources.heapusage.WorstCaseHeapUsage;

public class WorstCaseHeapUsageController extends HeapUsageController
{
    public void setMemoryConsumption(
        WorstCaseHeapUsage currentWorstCaseHeapUsage,
        Integer value) {
        currentWorstCaseHeapUsage.setMemoryConsumption(value);
    }
}
