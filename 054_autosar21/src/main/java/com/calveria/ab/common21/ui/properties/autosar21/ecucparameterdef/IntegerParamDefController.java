/*
 * Edits an integer parameter definition's default value and its min and max bounds, and refuses
 * writes that would break the bound order. Each setter reads the opposite bound through the
 * getters. A rejected value is reported with UI().ERROR, the current form is refreshed, and the
 * method returns without storing anything. replaceDefaultValue runs the same default-value checks
 * on a value copied from the definition it was cloned from, then asks for confirmation.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.IntegerParamDef;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.math.BigInteger;

public class IntegerParamDefController extends ConfigParameterController {

	
	public void setDefaultValue(IntegerParamDef subject, BigInteger value) {
		
		// A null value or an absent bound skips the check, so null always clears the default. A
		// value equal to a bound passes: with max 10, the value 10 is stored and 11 is rejected.
		BigInteger max = getMax(subject);
		if(value != null && max != null){
			if(value.compareTo(max) > 0) {
				UI().ERROR("Default value is greater than max value");
				Methods.refreshCurrentForm(subject);
				return;
			}
		}
		
		BigInteger min = getMin(subject);
		if(value != null && min != null) {
			if(value.compareTo(min) < 0) {
				UI().ERROR("Default value is lower than min value");
				Methods.refreshCurrentForm(subject);
				return;
			}
		}
		subject.setDefaultValue(value);
	}
	
	public BigInteger getDefaultValue(IntegerParamDef subject) {
		return subject.getDefaultValue();
	}
	
	/**
	 * Only the max is checked here, not the current default, so a min above an existing default is
	 * stored.
	 */
	public void setMin(IntegerParamDef param, BigInteger value) {
		BigInteger max = getMax(param);
		if(max != null && value != null) {
			if(value.compareTo(max) > 0) {
				UI().ERROR("Min value is greater than max value");
				Methods.refreshCurrentForm(param);
				return;
			}
		}
		param.setMin(value);
	}
	
	public BigInteger getMin(IntegerParamDef param) {
		return param.getMin();
	}
	
	public void setMax(IntegerParamDef param, BigInteger value) {
		BigInteger min = getMin(param);
		if(min != null && value != null) {
			if(min.compareTo(value) > 0) {
				UI().ERROR("Max value is lower than min value");
				Methods.refreshCurrentForm(param);
				return;
			}
		}
		param.setMax(value);
	}
	
	public BigInteger getMax(IntegerParamDef param) {
		return param.getMax();
	}
	
	public void replaceDefaultValue(IntegerParamDef currentIntegerParamDef) {
		// Stays null when there is no clone source. That skips both bound checks and makes the
		// prompt offer "<empty value>", and confirming then clears the default.
		BigInteger val = null;
		Object clonedFrom =  GceUtil21.getClonedFrom(currentIntegerParamDef);
		if(clonedFrom!=null) {
				val = ((IntegerParamDef)clonedFrom).getDefaultValue();
		}
		BigInteger max = getMax(currentIntegerParamDef);
		if(val != null && max != null) {
			if(val.compareTo(max) > 0) {
				UI().ERROR("Default value is greater than max value");
				Methods.refreshCurrentForm(currentIntegerParamDef);
				return;
			}
		}
		
		BigInteger min = getMin(currentIntegerParamDef);
		if(val != null && min != null) {
			if(val.compareTo(min) < 0) {
				UI().ERROR("Default value is lower than min value");
				Methods.refreshCurrentForm(currentIntegerParamDef);
				return;
			}
		}
		
		if(dialogUtil.confirm("Set to "+(val==null?"<empty value>":val)+" ?")) {
			currentIntegerParamDef.setDefaultValue(val);
		}
	}
}
