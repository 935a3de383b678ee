/*
 * Adds one setter that passes the given memory consumption unchanged to the WorstCaseStackUsage,
 * with no range or null check here.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.stackusage.WorstCaseStackUsage;

public class WorstCaseStackUsageController extends StackUsageController {

	public void setMemoryConsumption(WorstCaseStackUsage currentWorstCaseStackUsage,
			Integer value) {
		currentWorstCaseStackUsage.setMemoryConsumption(value);
	}

}
