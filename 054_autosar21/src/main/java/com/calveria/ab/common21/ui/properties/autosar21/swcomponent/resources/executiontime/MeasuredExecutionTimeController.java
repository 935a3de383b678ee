/*
 * Adds the measured execution time's average, maximal and minimal values to the inherited
 * runnable, exclusive-area and context editing.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import autosar21.swcomponent.resources.executiontime.MeasuredExecutionTime;

/**
 * Controller for MeasuredExecutionTime
 */
public class MeasuredExecutionTimeController extends ExecutionTimeController {

	/**
	 * Setter for "setAverageExecutionTime"
	 */
	public void setAverageExecutionTime(MeasuredExecutionTime currentMeasuredExecutionTime, Double value) {
		// The boxed Double is forwarded unchanged, so a null reaches the model.
		currentMeasuredExecutionTime.setAverageExecutionTime(value) ;
	}

	/**
	 * Setter for "setMaximalExecutionTime"
	 */
	public void setMaximalExecutionTime(MeasuredExecutionTime currentMeasuredExecutionTime, Double value) {
		// No comparison is made with the average or minimal value.
		currentMeasuredExecutionTime.setMaximalExecutionTime(value) ;
	}

	/**
	 * Setter for "setMinimalExecutionTime"
	 */
	public void setMinimalExecutionTime(MeasuredExecutionTime currentMeasuredExecutionTime, Double value) {
		// Forwarded as given, like the other two setters.
		currentMeasuredExecutionTime.setMinimalExecutionTime(value) ;
	}
}
