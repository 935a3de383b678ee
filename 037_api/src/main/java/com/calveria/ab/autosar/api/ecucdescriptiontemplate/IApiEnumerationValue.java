/*
 * Declares typed access to the String value of an EnumerationValue parameter, through an EObject
 * argument.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiEnumerationValue extends IApiParameterValue {

	String TYPE_NAME = "EnumerationValue";

	void assertInstanceOfEnumerationValue(EObject any);
	/**
	 * Plain String value, the same accessor type that IApiStringValue uses.
	 */
	String getValue(EObject element);
	void setValue(EObject element, String value);
	boolean isInstanceOfEnumerationValue(Object any);

	interface IFeaturesNames {
		static final String value = "value";
	} // IFeaturesNames


}
