/*
 * Writes the average, maximal and minimal times of a measured execution time straight to the
 * model. Boxed Double values pass through unchanged, so a null argument is forwarded as is. The
 * runnable and context fields come from ExecutionTimeController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import autosar20.swcomponent.resources.executiontime.MeasuredExecutionTime;

public class MeasuredExecutionTimeController extends ExecutionTimeController {
	
	public void setAverageExecutionTime(MeasuredExecutionTime currentMeasuredExecutionTime, Double value) {
  	currentMeasuredExecutionTime.setAverageExecutionTime(value);
	}
	
	public void setMaximalExecutionTime(MeasuredExecutionTime currentMeasuredExecutionTime, Double value) {
  	currentMeasuredExecutionTime.setMaximalExecutionTime(value);
	}
	
	public void setMinimalExecutionTime(MeasuredExecutionTime currentMeasuredExecutionTime, Double value) {
  	currentMeasuredExecutionTime.setMinimalExecutionTime(value);
	}
}
