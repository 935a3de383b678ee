/*
 * Worst case execution times get only maximal and minimal setters here. Each writes the boxed
 * Double, null included, straight to the model, and the rest comes from ExecutionTimeController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import autosar20.swcomponent.resources.executiontime.WorstCaseExecutionTime;

public class WorstCaseExecutionTimeController extends ExecutionTimeController {
	
	public void setMaximalExecutionTime(WorstCaseExecutionTime currentWorstCaseExecutionTime, Double value) {
  	currentWorstCaseExecutionTime.setMaximalExecutionTime(value);
	}
	
	public void setMinimalExecutionTime(WorstCaseExecutionTime currentWorstCaseExecutionTime, Double value) {
  	currentWorstCaseExecutionTime.setMinimalExecutionTime(value);
	}
}
