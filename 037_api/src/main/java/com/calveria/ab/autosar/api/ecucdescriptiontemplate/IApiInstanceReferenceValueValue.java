/*
 * Declares access to the target of an instance reference: a value object together with an ordered
 * array of context elements, tied back to its owning InstanceReferenceValue. The object can be
 * created through createNewInstanceReferenceValueValue and then filled with setValue.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiInstanceReferenceValueValue extends IApiARObject {

	String TYPE_NAME = "InstanceReferenceValueValue";

	void assertInstanceOfInstanceReferenceValueValue(EObject any);
	EObject getInstanceReferenceValue(EObject element);
	EObject[] getContexts(EObject element);
	EObject getValue(EObject element);
	/**
	 * Sets the target and its context array in one call, so the two are written together rather
	 * than through separate setters.
	 */
	void setValue(EObject element, EObject value, EObject[] contexts);
	boolean isInstanceOfInstanceReferenceValueValue(Object any);
	/**
	 * Takes no arguments, so the new object has no owner or value until it is attached and filled.
	 */
	EObject createNewInstanceReferenceValueValue();

	interface IFeaturesNames {
		static final String instanceReferenceValue = "instanceReferenceValue";
		static final String contexts = "contexts";
		static final String value = "value";
	} // IFeaturesNames


}
