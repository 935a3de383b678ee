/*
 * Stores one memory consumption value, passed through unchecked, on a worst-case stack usage,
 * alongside the inherited stack usage property handling.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.stackusage;

import autosar20.swcomponent.resources.stackusage.WorstCaseStackUsage;

public class WorstCaseStackUsageController extends StackUsageController
{
    public void setMemoryConsumption(
        WorstCaseStackUsage currentWorstCaseStackUsage,
        Integer value) {
        currentWorstCaseStackUsage.setMemoryConsumption(value);
    }
}
