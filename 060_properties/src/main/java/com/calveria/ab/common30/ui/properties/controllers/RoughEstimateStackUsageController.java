package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.stackusage.RoughEstimateStackUsage;

/**
* Autosar Model class RoughEstimateStackUsage.
*/
public class RoughEstimateStackUsageController extends StackUsageController {
	//memoryConsumption
	public void setMemoryConsumption(RoughEstimateStackUsage currentRoughEstimateStackUsage,Integer value) { currentRoughEstimateStackUsage.setMemoryConsumption(value);}
}
