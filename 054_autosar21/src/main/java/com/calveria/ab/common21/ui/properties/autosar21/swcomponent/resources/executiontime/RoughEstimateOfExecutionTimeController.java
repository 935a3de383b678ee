/*
 * Extends the shared execution-time controller for rough estimates and adds an action entry point
 * for the description.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import autosar21.swcomponent.resources.executiontime.RoughEstimateOfExecutionTime;

/**
 * Controller for RoughEstimateOfExecutionTime
 */
public class RoughEstimateOfExecutionTimeController extends ExecutionTimeController {

	/**
	 * Replace Action for "getDescription"
	 */
	public void descriptionReplaceAction(RoughEstimateOfExecutionTime currentRoughEstimateOfExecutionTime) {
		currentRoughEstimateOfExecutionTime.getDescription() ;
	}

}
