/*
 * Reads and writes the BigInteger of a 3.x IntegerValue parameter, asserting the owner type before
 * each cast. Container and definition access is inherited from Api30ParameterValue.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.IntegerValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiIntegerValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

/**
 * Integer parameters use BigInteger, so values beyond the long range pass through without
 * overflow.
 */
public class Api30IntegerValue extends Api30ParameterValue implements
		IApiIntegerValue {

	public void assertInstanceOfIntegerValue(EObject integerValue) {
		AutosarApiUtil.assertExpectedInstanceOf(integerValue, IntegerValue.class);
	}

	public boolean isInstanceOfIntegerValue(Object o) {
		return o instanceof IntegerValue;
	}

	/**
	 * A value such as 2^70 comes back exactly, since nothing is converted to a primitive on the
	 * way out, and a null model value is returned as null.
	 */
	public BigInteger getValue(EObject integerValue) {
		assertInstanceOfIntegerValue(integerValue);
		return ((IntegerValue)integerValue).getValue();
	}

	/**
	 * Checks the target type before casting. The value is not range-checked here.
	 */
	public void setValue(EObject integerValue, BigInteger value){
		assertInstanceOfIntegerValue(integerValue);
		((IntegerValue)integerValue).setValue(value);
	}
}
