/*
 * Adds only type checks between IApiStringValue and IApiFunctionNameValue, and inherits its value
 * accessors from IApiStringValue.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiLinkerSymbolValue extends IApiStringValue {

	String TYPE_NAME = "LinkerSymbolValue";

	void assertInstanceOfLinkerSymbolValue(EObject any);
	boolean isInstanceOfLinkerSymbolValue(Object any);

	interface IFeaturesNames {
	} // IFeaturesNames


}
