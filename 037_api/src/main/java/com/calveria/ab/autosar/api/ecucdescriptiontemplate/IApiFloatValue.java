/*
 * Declares typed access to the value of a FloatValue parameter as a Double, through an EObject
 * argument.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiFloatValue extends IApiParameterValue {

	String TYPE_NAME = "FloatValue";

	void assertInstanceOfFloatValue(EObject any);
	/**
	 * Boxed Double: unboxing it into a double throws NullPointerException if an implementation
	 * returns null.
	 */
	Double getValue(EObject element);
	void setValue(EObject element, Double value);
	boolean isInstanceOfFloatValue(Object any);

	interface IFeaturesNames {
		static final String value = "value";
	} // IFeaturesNames


}
