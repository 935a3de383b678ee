/*
 * Property controller for rough execution time estimates. It inherits all runnable and context
 * handling and adds a description action for the form.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import autosar20.swcomponent.resources.executiontime.RoughEstimateOfExecutionTime;

public class RoughEstimateOfExecutionTimeController extends ExecutionTimeController {
	
	public void descriptionReplaceAction(RoughEstimateOfExecutionTime currentRoughEstimateOfExecutionTime) {
     currentRoughEstimateOfExecutionTime.getDescription();
	}
}
