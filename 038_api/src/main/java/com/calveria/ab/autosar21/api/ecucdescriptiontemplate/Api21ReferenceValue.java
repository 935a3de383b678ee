/*
 * Gets and sets the target of an autosar21 ReferenceValue, which points at a single Identifiable
 * element. Container and definition access are inherited from the config-reference base adapter.
 */
package com.calveria.ab.autosar21.api.ecucdescriptiontemplate;

import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21ReferenceValue extends Api21ConfigReferenceValue implements
		IApiReferenceValue {

	public void assertInstanceOfReferenceValue(EObject referenceValue) {
		AutosarApiUtil.assertExpectedInstanceOf(referenceValue, ReferenceValue.class);
	}

	public boolean isInstanceOfReferenceValue(Object o) {
		return o instanceof ReferenceValue;
	}

	/**
	 * The getter casts without an assertion, so a wrong type fails with a ClassCastException.
	 */
	public EObject getValue(EObject referenceValue) {
		return ((ReferenceValue)referenceValue).getValue();
	}
	/**
	 * Null goes straight to the model to clear the reference. A non-null value is checked to be an
	 * Identifiable before the holder is checked, and the cast and set run only after both checks.
	 */
	public void setValue(EObject referenceValue, EObject value){
		if (value == null) {
			((ReferenceValue)referenceValue).setValue(null);
		} else {
			AutosarApiUtil.assertExpectedInstanceOf(value, Identifiable.class);
			assertInstanceOfReferenceValue(referenceValue);
			((ReferenceValue)referenceValue).setValue((Identifiable)value);
		}
	}
}
