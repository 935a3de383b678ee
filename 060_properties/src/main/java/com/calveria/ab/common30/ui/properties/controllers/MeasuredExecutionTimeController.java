/*
 * Writes the measured average, maximal and minimal execution times straight to the model as
 * Doubles. Unlike the heap and stack usage setters, these apply no ordering check, so any
 * combination is stored as given.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.executiontime.MeasuredExecutionTime;

@SuppressWarnings("unused")
public class MeasuredExecutionTimeController extends ExecutionTimeController {

	
			
				public void setAverageExecutionTime(
			MeasuredExecutionTime currentMeasuredExecutionTime,
			Double value) {
		currentMeasuredExecutionTime.setAverageExecutionTime(value);
	}
		
				public void setMaximalExecutionTime(
			MeasuredExecutionTime currentMeasuredExecutionTime,
			Double value) {
		currentMeasuredExecutionTime.setMaximalExecutionTime(value);
	}
		
				public void setMinimalExecutionTime(
			MeasuredExecutionTime currentMeasuredExecutionTime,
			Double value) {
		currentMeasuredExecutionTime.setMinimalExecutionTime(value);
	}
		
		
}
