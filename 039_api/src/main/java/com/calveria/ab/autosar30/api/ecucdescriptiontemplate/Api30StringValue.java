/*
 * Adapts AUTOSAR 3.x StringValue objects to IApiStringValue, adding a typed string getter and
 * setter to the parameter-value accessors inherited from Api30ParameterValue.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.StringValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiStringValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30StringValue extends Api30ParameterValue implements IApiStringValue {

	// ---- StringValue ----------------

	public void assertInstanceOfStringValue(EObject stringValue) {
		AutosarApiUtil.assertExpectedInstanceOf(stringValue, StringValue.class);
	}

	public String getValue(EObject stringValue) {
		assertInstanceOfStringValue(stringValue);
		return ((StringValue) stringValue).getValue();
	}

	public void setValue(EObject stringValue, String value) {
		// The string is passed through unchanged, including null or empty text; only the holder
		// object is type-checked.
		assertInstanceOfStringValue(stringValue);
		((StringValue) stringValue).setValue(value);
	}

	/**
	 * Returns true if <code>obj</code> is an instance of StringValue
	 */
	public boolean isInstanceOfStringValue(Object obj) {
		return obj instanceof StringValue;
	}
}
