/*
 * Declares the value accessors for an InstanceReferenceValue; its container and definition come
 * from IApiConfigReferenceValue.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import org.eclipse.emf.ecore.EObject;

public interface IApiInstanceReferenceValue extends IApiConfigReferenceValue {

	String TYPE_NAME = "InstanceReferenceValue";

	void assertInstanceOfInstanceReferenceValue(EObject any);
	/**
	 * Returns one EObject. Any context path sits on IApiInstanceReferenceValueValue, which has its
	 * own accessors.
	 */
	EObject getValue(EObject element);
	void setValue(EObject element, EObject value);
	boolean isInstanceOfInstanceReferenceValue(Object any);

	interface IFeaturesNames {
		static final String value = "value";
	} // IFeaturesNames


}
