/*
 * Adds type checks for the autosar21 LinkerSymbolValue. It sits between the string-value adapter
 * it extends and the function-name adapter that extends it, so a symbol's text is read and written
 * through the inherited string accessors.
 */
package com.calveria.ab.autosar21.api.ecucdescriptiontemplate;

import autosar21.ecucdescription.LinkerSymbolValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiLinkerSymbolValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21LinkerSymbolValue extends Api21StringValue implements
		IApiLinkerSymbolValue {

	public void assertInstanceOfLinkerSymbolValue(EObject linkerSymbolValue) {
		AutosarApiUtil.assertExpectedInstanceOf(linkerSymbolValue, LinkerSymbolValue.class);
	}

	public boolean isInstanceOfLinkerSymbolValue(Object o) {
		return o instanceof LinkerSymbolValue;
	}
}
