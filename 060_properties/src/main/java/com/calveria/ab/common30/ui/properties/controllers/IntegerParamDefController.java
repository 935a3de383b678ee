/*
 * Edits integer parameter definitions, keeping the default within min and max and keeping min no
 * greater than max. Each setter compares the new value with the currently stored bounds. On a
 * violation it shows an error and refreshes the form instead of writing. A null on either side
 * skips the check. replaceDefaultValue takes the default of the definition this one was cloned
 * from, applies the same bound checks and asks for confirmation before writing.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.IntegerParamDef;

import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.math.BigInteger;

public class IntegerParamDefController extends ConfigParameterController {

	/**
	 * With min 0 and max 10, a value of 11 is refused and 10 is accepted. A null value always
	 * passes and clears the default.
	 */
	public void setDefaultValue(IntegerParamDef subject, BigInteger value) {
		BigInteger max=this.getMax(subject);
		if (value!=null && max!=null){
			if (value.compareTo(max)>0){
				this.UI().ERROR("Default value is greater than max value");
				Methods.refreshCurrentForm(subject);
				return;
			} 			
		}
		BigInteger min=this.getMin(subject);
		if (value!=null && min!=null){
			if (value.compareTo(min)<0){
				this.UI().ERROR("Default value is lower than min value");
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
	 * Only the stored max is checked, and equality is allowed. A default already outside the new
	 * range is left as is.
	 */
	public void setMin(IntegerParamDef param, BigInteger value) {
		BigInteger max=this.getMax(param);
		if (max==null || value==null){
			param.setMin(value);
			return;
		}
		if (value!=null){
			if (value.compareTo(max)>0){
				this.UI().ERROR("Min value is greater than max value");
				Methods.refreshCurrentForm(param);
			} else {
				param.setMin(value);
			}
		}
	}
	public BigInteger getMin(IntegerParamDef param) {
		return param.getMin();
	}
	
	/**
	 * Mirrors setMin: the new max may equal min but not be below it, and a null max is always
	 * accepted.
	 */
	public void setMax(IntegerParamDef param, BigInteger value) {
		BigInteger min=this.getMin(param);
		if (min==null || value==null){
			param.setMax(value);
			return;
		}
		if (min!=null && value!=null){
			if (min.compareTo(value)>0){
				this.UI().ERROR("Max value is lower than min value");
				Methods.refreshCurrentForm(param);
			} else {
				param.setMax(value);
			}
		}
	}
	public BigInteger getMax(IntegerParamDef param) {
		return param.getMax();
	}
	
	public void replaceDefaultValue(IntegerParamDef currentIntegerParamDef) {

		// The value is null when there is no clone source or the source has no default. Both bound
		// checks are then skipped, and confirming clears the default.
		BigInteger val=(GceUtil30.getClonedFrom(currentIntegerParamDef)!=null)?GceUtil30.getClonedFrom(currentIntegerParamDef).getDefaultValue():null;
		BigInteger max=this.getMax(currentIntegerParamDef);
		if (val!=null && max!=null){
			if (val.compareTo(max)>0){
				this.UI().ERROR("Default value is greater than max value");
				Methods.refreshCurrentForm(currentIntegerParamDef);
				return;
			} 			
		}
		BigInteger min=this.getMin(currentIntegerParamDef);
		if (val!=null && min!=null){
			if (min.compareTo(val)>0){
				this.UI().ERROR("Default value is lower than min value");
				Methods.refreshCurrentForm(currentIntegerParamDef);
				return;
			} 			
		}
		// The prompt reads, for example, "Set to 5 ?" or "Set to <empty value> ?". The default is
		// written only if the user confirms.
		if(dialogUtil.confirm("Set to " + (val==null ?"<empty value>" : val) + " ?" )){
			currentIntegerParamDef.setDefaultValue(val);
		}
	}


}
