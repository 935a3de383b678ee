/*
 * Declares the value accessors for a plain ReferenceValue; its container and definition come from
 * IApiConfigReferenceValue.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiReferenceValue extends IApiConfigReferenceValue {

	String TYPE_NAME = "ReferenceValue";

	void assertInstanceOfReferenceValue(EObject any);
	/**
	 * Returns the referenced EObject directly, without a context array.
	 */
	EObject getValue(EObject element);
	void setValue(EObject element, EObject value);
	boolean isInstanceOfReferenceValue(Object any);

	interface IFeaturesNames {
		static final String value = "value";
	} // IFeaturesNames


}
