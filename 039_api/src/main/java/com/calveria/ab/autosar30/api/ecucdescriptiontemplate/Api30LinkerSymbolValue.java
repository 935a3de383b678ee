/*
 * Adds LinkerSymbolValue type tests to the string-value adapter and serves as the base for
 * function-name values. isInstanceOfLinkerSymbolValue answers false for null and for other types
 * without throwing, while assertInstanceOfLinkerSymbolValue leaves the decision to AutosarApiUtil.
 * The inherited value accessors call neither of them.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.LinkerSymbolValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiLinkerSymbolValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Sits between Api30StringValue and Api30FunctionNameValue. The value accessors are inherited and
 * check only for StringValue.
 */
public class Api30LinkerSymbolValue extends Api30StringValue implements
		IApiLinkerSymbolValue {

	public void assertInstanceOfLinkerSymbolValue(EObject linkerSymbolValue) {
		AutosarApiUtil.assertExpectedInstanceOf(linkerSymbolValue, LinkerSymbolValue.class);
	}

	public boolean isInstanceOfLinkerSymbolValue(Object o) {
		return o instanceof LinkerSymbolValue;
	}
}
