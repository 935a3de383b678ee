/*
 * Adds only type checks on top of IApiLinkerSymbolValue, from which it inherits its string value
 * accessors through IApiStringValue.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiFunctionNameValue extends IApiLinkerSymbolValue {

	String TYPE_NAME = "FunctionNameValue";

	void assertInstanceOfFunctionNameValue(EObject any);
	boolean isInstanceOfFunctionNameValue(Object any);

	/**
	 * Empty, so it contributes no feature names of its own.
	 */
	interface IFeaturesNames {
	} // IFeaturesNames


}
