/*
 * Mirrors the measured variant for simulated execution times. Average, maximal and minimal values
 * are written directly to the model as boxed Doubles, null included. Runnable, hardware and
 * software fields come from ExecutionTimeController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import autosar20.swcomponent.resources.executiontime.SimulatedExecutionTime;

public class SimulatedExecutionTimeController extends ExecutionTimeController {

	public void setAverageExecutionTime(SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
  	currentSimulatedExecutionTime.setAverageExecutionTime(value);
	}
	
	public void setMaximalExecutionTime(SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
  	currentSimulatedExecutionTime.setMaximalExecutionTime(value);
	}
	
	public void setMinimalExecutionTime(SimulatedExecutionTime currentSimulatedExecutionTime, Double value) {
  	currentSimulatedExecutionTime.setMinimalExecutionTime(value);
	}
}
