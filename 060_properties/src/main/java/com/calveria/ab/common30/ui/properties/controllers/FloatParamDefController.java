/*
 * Edits the min, max and default value of a float parameter definition, refusing any write that
 * would put min above max or the default outside them. A refused write shows an error, leaves the
 * model as it was and refreshes the form for the definition. A null on either side of a comparison
 * skips that check. defaultInsertAction restores the default held by the definition this one was
 * cloned from, after the user confirms.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.FloatParamDef;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceUtil30;

public class FloatParamDefController extends ConfigParameterController  {

	public Double getMin(FloatParamDef subject) {
		return subject.getMin();
	}
	
	public void setMin(FloatParamDef currentFloatParamDef, Double value) {
		Double max = getMax(currentFloatParamDef);
		// Example: with max 10.0, a value of 12.5 makes compareTo positive, so the error shows and
		// min keeps its old value; a value equal to max is accepted.
		if (max != null && value != null && value.compareTo(max)>0){
			UI().ERROR("Min value is greater than max value");
			Methods.refreshCurrentForm(currentFloatParamDef);
		} else 
		currentFloatParamDef.setMin(value);
	}
	
	public Double getMax(FloatParamDef subject) {
		return subject.getMax();
	}

	public void setMax(FloatParamDef currentFloatParamDef, Double value) {
		Double min = getMin(currentFloatParamDef);
		// Mirrors setMin: with min 2.0, a value of 1.5 is refused, while 2.0 is accepted.
		if (min != null && value != null && value.compareTo(min)<0){
			UI().ERROR("Max value is lower than min value");
			Methods.refreshCurrentForm(currentFloatParamDef);
		} else 	
		currentFloatParamDef.setMax(value);
	}

	public void setDefaultValue(FloatParamDef currentFloatParamDef, Double value) {
		Double max = getMax(currentFloatParamDef);
		// Max is checked before min, and each failed check returns at once, so the stored default
		// is untouched.
		if (value != null && max != null && value.compareTo(max)>0){
			UI().ERROR("Default value is greater than max value");
			Methods.refreshCurrentForm(currentFloatParamDef);
			return;
		} 
		Double min = getMin(currentFloatParamDef);
		if (value != null && min != null && value.compareTo(min)<0){
			UI().ERROR("Default value is lower than min value");
			Methods.refreshCurrentForm(currentFloatParamDef);
			return;
		}
		currentFloatParamDef.setDefaultValue(value);		
	}

	public Double getDefaultValue(FloatParamDef subject) {
		return subject.getDefaultValue();
	}
	
	public void defaultInsertAction(FloatParamDef currentFloatParamDef) {
		// The cloned-from definition is dereferenced directly; a null default shows as <empty
		// value> and, once confirmed, is written as null.
		Double defaultValue = GceUtil30.getClonedFrom(currentFloatParamDef).getDefaultValue();
		if (dialogUtil.confirm("Set to "+ (defaultValue == null ? "<empty value>" : defaultValue)+" ?"))
			currentFloatParamDef.setDefaultValue(defaultValue);
	}
}
