/*
 * Adds FunctionNameValue type checks on top of the linker-symbol adapter. This check is stricter
 * than the inherited one, so callers that need the exact type should call
 * assertInstanceOfFunctionNameValue before they use the value accessors.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.FunctionNameValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiFunctionNameValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * getValue and setValue are inherited from Api30StringValue, which checks only for StringValue,
 * not for FunctionNameValue.
 */
public class Api30FunctionNameValue extends Api30LinkerSymbolValue implements
		IApiFunctionNameValue {

	public void assertInstanceOfFunctionNameValue(EObject functionNameValue) {
		AutosarApiUtil.assertExpectedInstanceOf(functionNameValue, FunctionNameValue.class);
	}

	public boolean isInstanceOfFunctionNameValue(Object o) {
		return o instanceof FunctionNameValue;
	}
}
