/*
 * Declares typed access to the String value of a StringValue parameter, through an EObject
 * argument. IApiLinkerSymbolValue and IApiFunctionNameValue inherit these accessors.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiStringValue extends IApiParameterValue {

	String TYPE_NAME = "StringValue";

	void assertInstanceOfStringValue(EObject any);
	/**
	 * Subtypes inherit this getter unchanged.
	 */
	String getValue(EObject element);
	void setValue(EObject element, String value);
	boolean isInstanceOfStringValue(Object any);

	interface IFeaturesNames {
		static final String value = "value";
	} // IFeaturesNames


}
