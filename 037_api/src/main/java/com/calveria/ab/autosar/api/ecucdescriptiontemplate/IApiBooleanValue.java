/*
 * Declares typed access to the Boolean value of a BooleanValue parameter, which is read and
 * written through an EObject argument.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiBooleanValue extends IApiParameterValue {

	String TYPE_NAME = "BooleanValue";

	void assertInstanceOfBooleanValue(EObject any);
	/**
	 * Boxed Boolean: unboxing it into a boolean throws NullPointerException if an implementation
	 * returns null.
	 */
	Boolean getValue(EObject element);
	void setValue(EObject element, Boolean value);
	boolean isInstanceOfBooleanValue(Object any);

	interface IFeaturesNames {
		static final String value = "value";
	} // IFeaturesNames


}
