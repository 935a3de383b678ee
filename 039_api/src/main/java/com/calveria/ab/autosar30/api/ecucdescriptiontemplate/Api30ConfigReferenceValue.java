/*
 * Shared base for 3.x reference-valued configuration entries, offering type tests plus access to
 * the owning container and the referenced definition. isInstanceOfConfigReferenceValue answers
 * with a plain instanceof, while assertInstanceOfConfigReferenceValue leaves the decision to
 * AutosarApiUtil. Subclasses add their own value accessors on top.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.ConfigReferenceValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Base adapter for reference-valued configuration entries. The ReferenceValue and
 * InstanceReferenceValue adapters inherit these getters.
 */
public class Api30ConfigReferenceValue extends Api30ARObject implements
		IApiConfigReferenceValue {

	public void assertInstanceOfConfigReferenceValue(EObject configReferenceValue) {
		AutosarApiUtil.assertExpectedInstanceOf(configReferenceValue, ConfigReferenceValue.class);
	}

	/**
	 * instanceof yields false for null, so this test never throws.
	 */
	public boolean isInstanceOfConfigReferenceValue(Object o) {
		return o instanceof ConfigReferenceValue;
	}

	/**
	 * Unlike the parameter-value getters, this casts without a prior type check, so a wrong object
	 * throws ClassCastException.
	 */
	public EObject getContainer(EObject configReferenceValue) {
		return ((ConfigReferenceValue)configReferenceValue).getContainer();
	}
	public EObject getDefinition(EObject configReferenceValue) {
		return ((ConfigReferenceValue)configReferenceValue).getDefinition();
	}
}
