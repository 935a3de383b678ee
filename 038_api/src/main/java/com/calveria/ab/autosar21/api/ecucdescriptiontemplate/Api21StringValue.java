/*
 * Reads and writes the text of an autosar21 StringValue parameter, checking the argument type
 * through AutosarApiUtil before each cast. The linker-symbol adapter extends this class and
 * inherits these accessors.
 */
package com.calveria.ab.autosar21.api.ecucdescriptiontemplate;

import autosar21.ecucdescription.StringValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiStringValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * StringValue
 */
public class Api21StringValue extends Api21ParameterValue implements
		IApiStringValue {

	public void assertInstanceOfStringValue(EObject stringValue) {
		AutosarApiUtil.assertExpectedInstanceOf(stringValue, StringValue.class);
	}

	public boolean isInstanceOfStringValue(Object object) {
		return object instanceof StringValue;
	}

	public String getValue(EObject stringValue) {
		assertInstanceOfStringValue(stringValue);
		return ((StringValue)stringValue).getValue();
	}

	/**
	 * Null or empty strings are handed to the model unchanged, since only the holder's type is
	 * checked.
	 */
	public void setValue(EObject stringValue, String value){
		assertInstanceOfStringValue(stringValue);
		((StringValue)stringValue).setValue(value);
	}
}
