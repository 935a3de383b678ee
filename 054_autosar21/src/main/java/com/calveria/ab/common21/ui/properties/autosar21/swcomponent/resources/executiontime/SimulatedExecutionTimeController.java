/*
 * Adds the simulated execution time's average, maximal and minimal values to the inherited
 * execution-time editing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import autosar21.swcomponent.resources.executiontime.SimulatedExecutionTime;

/**
 * Controller for SimulatedExecutionTime
 */
public class SimulatedExecutionTimeController extends ExecutionTimeController {

	/**
	 * Setter for "setAverageExecutionTime"
	 */
	public void setAverageExecutionTime(SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
		// The Double is passed through unchanged, null included.
		currentSimulatedExecutionTime.setAverageExecutionTime(value) ;
	}

	/**
	 * Setter for "setMaximalExecutionTime"
	 */
	public void setMaximalExecutionTime(SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
		// Not checked against the other two values.
		currentSimulatedExecutionTime.setMaximalExecutionTime(value) ;
	}

	/**
	 * Setter for "setMinimalExecutionTime"
	 */
	public void setMinimalExecutionTime(SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
		// Forwarded as given, like its siblings.
		currentSimulatedExecutionTime.setMinimalExecutionTime(value) ;
	}
}
