/*
 * Extends the execution-time controller for rough execution-time estimates with a description
 * replace action that reads the estimate's description.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.executiontime.RoughEstimateOfExecutionTime;

/**
* Autosar Model class RoughEstimateOfExecutionTime.
*/
public class RoughEstimateOfExecutionTimeController extends ExecutionTimeController {
	public void descriptionReplaceAction(RoughEstimateOfExecutionTime currentRoughEstimateOfExecutionTime){ currentRoughEstimateOfExecutionTime.getDescription();}
}
