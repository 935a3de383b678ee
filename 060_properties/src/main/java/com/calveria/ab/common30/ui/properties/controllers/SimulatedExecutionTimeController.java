/*
 * Adds setters that write the average, maximal and minimal execution times straight to a
 * SimulatedExecutionTime; each value, null included, is stored as given and independently of the
 * other two.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.executiontime.SimulatedExecutionTime;

public class SimulatedExecutionTimeController extends ExecutionTimeController {
	
	public void setAverageExecutionTime(
			SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
		currentSimulatedExecutionTime.setAverageExecutionTime(value);
	}
	
	public void setMaximalExecutionTime(
			SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
		currentSimulatedExecutionTime.setMaximalExecutionTime(value);
	}
	
	public void setMinimalExecutionTime(
			SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
		currentSimulatedExecutionTime.setMinimalExecutionTime(value);
	}

	
}
