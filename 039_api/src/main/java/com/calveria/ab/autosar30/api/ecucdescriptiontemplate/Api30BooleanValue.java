/*
 * Reads and writes the value of a 3.x BooleanValue parameter as a boxed Boolean, so null is a
 * possible value in both directions.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.BooleanValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiBooleanValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for Boolean parameters. Container and definition access is inherited from
 * Api30ParameterValue.
 */
public class Api30BooleanValue extends Api30ParameterValue implements
		IApiBooleanValue {

	public void assertInstanceOfBooleanValue(EObject booleanValue) {
		AutosarApiUtil.assertExpectedInstanceOf(booleanValue, BooleanValue.class);
	}

	public boolean isInstanceOfBooleanValue(Object o) {
		return o instanceof BooleanValue;
	}

	/**
	 * The assertion runs before the cast, so the cast only sees objects that AutosarApiUtil has
	 * accepted.
	 */
	public Boolean getValue(EObject booleanValue) {
		assertInstanceOfBooleanValue(booleanValue);
		return ((BooleanValue)booleanValue).getValue();
	}

	/**
	 * Checks the target's type before casting. The value is passed through unchanged.
	 */
	public void setValue(EObject booleanValue, Boolean value){
		assertInstanceOfBooleanValue(booleanValue);
		((BooleanValue)booleanValue).setValue(value);
	}
}
