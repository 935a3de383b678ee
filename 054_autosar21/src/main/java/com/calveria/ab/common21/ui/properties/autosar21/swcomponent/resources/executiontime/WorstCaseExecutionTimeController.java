/*
 * Forwards edits of a WorstCaseExecutionTime's minimal and maximal execution times straight to the
 * model object; unlike the heap usage controllers, neither setter checks the two values against
 * each other.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import autosar21.swcomponent.resources.executiontime.WorstCaseExecutionTime;

public class WorstCaseExecutionTimeController extends ExecutionTimeController {

	
	public void setMaximalExecutionTime(WorstCaseExecutionTime currentWorstCaseExecutionTime, Double value) {
		currentWorstCaseExecutionTime.setMaximalExecutionTime(value);
	}

	

	public void setMinimalExecutionTime(WorstCaseExecutionTime currentWorstCaseExecutionTime, Double value) {
		currentWorstCaseExecutionTime.setMinimalExecutionTime(value);
	}

	

}
