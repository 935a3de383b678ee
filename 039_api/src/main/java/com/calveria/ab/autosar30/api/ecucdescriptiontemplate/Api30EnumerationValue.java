/*
 * Reads and writes the literal of a 3.x EnumerationValue parameter. Both accessors assert the type
 * before casting. Nothing here compares the literal with the literals the definition allows, so
 * any String, null included, is stored.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.EnumerationValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEnumerationValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * The enumeration literal is held as a plain String, and setValue passes it through unchanged.
 */
public class Api30EnumerationValue extends Api30ParameterValue implements
		IApiEnumerationValue {

	public void assertInstanceOfEnumerationValue(EObject enumerationValue) {
		AutosarApiUtil.assertExpectedInstanceOf(enumerationValue, EnumerationValue.class);
	}

	public boolean isInstanceOfEnumerationValue(Object o) {
		return o instanceof EnumerationValue;
	}

	/**
	 * Checks the type before the cast, unlike the inherited getters.
	 */
	public String getValue(EObject enumerationValue) {
		assertInstanceOfEnumerationValue(enumerationValue);
		return ((EnumerationValue)enumerationValue).getValue();
	}

	/**
	 * The assertion runs before the cast, so a wrong owner is stopped before the model is touched.
	 */
	public void setValue(EObject enumerationValue, String value) {
		assertInstanceOfEnumerationValue(enumerationValue);
		((EnumerationValue)enumerationValue).setValue(value);
	}
}
