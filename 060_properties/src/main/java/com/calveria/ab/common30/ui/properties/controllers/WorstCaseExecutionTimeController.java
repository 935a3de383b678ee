/*
 * Extends ExecutionTimeController with setters that pass the maximal and minimal execution times
 * straight to the WorstCaseExecutionTime; nothing here compares the two values or checks their
 * range.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.executiontime.WorstCaseExecutionTime;

public class WorstCaseExecutionTimeController extends ExecutionTimeController {

	public void setMaximalExecutionTime(WorstCaseExecutionTime currentWorstCaseExecutionTime,
			Double value) {
		currentWorstCaseExecutionTime.setMaximalExecutionTime(value);
	}

	public void setMinimalExecutionTime(WorstCaseExecutionTime currentWorstCaseExecutionTime,
			Double value) {
		currentWorstCaseExecutionTime.setMinimalExecutionTime(value);
	}

}
