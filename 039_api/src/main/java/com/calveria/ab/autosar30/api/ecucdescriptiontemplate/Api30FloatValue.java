/*
 * Reads and writes the Double of a 3.x FloatValue parameter, asserting the owner type before each
 * cast. Container and definition access comes from Api30ParameterValue.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.FloatValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiFloatValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Float parameters are carried as boxed Double in both directions.
 */
public class Api30FloatValue extends Api30ParameterValue implements
		IApiFloatValue {

	public void assertInstanceOfFloatValue(EObject floatValue) {
		AutosarApiUtil.assertExpectedInstanceOf(floatValue, FloatValue.class);
	}

	public boolean isInstanceOfFloatValue(Object o) {
		return o instanceof FloatValue;
	}

	/**
	 * A null model value comes back as null because no unboxing happens here, and NaN or infinite
	 * values pass through as they are.
	 */
	public Double getValue(EObject floatValue) {
		assertInstanceOfFloatValue(floatValue);
		return ((FloatValue)floatValue).getValue();
	}

	/**
	 * Checks the target type first. The value itself is passed through unchanged.
	 */
	public void setValue(EObject floatValue, Double value){
		assertInstanceOfFloatValue(floatValue);
		((FloatValue)floatValue).setValue(value);
	}
}
