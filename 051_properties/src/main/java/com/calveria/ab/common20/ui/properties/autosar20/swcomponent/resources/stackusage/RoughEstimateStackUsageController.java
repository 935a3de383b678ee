/*
 * Stores one memory consumption value, null included and unchecked, on a rough-estimate stack
 * usage, alongside the inherited stack usage property handling.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.stackusage;

import autosar20.swcomponent.resources.stackusage.RoughEstimateStackUsage;

public class RoughEstimateStackUsageController extends StackUsageController
{
    public void setMemoryConsumption(
        RoughEstimateStackUsage currentRoughEstimateStackUsage,
        Integer value) {
        currentRoughEstimateStackUsage.setMemoryConsumption(value);
    }
}
