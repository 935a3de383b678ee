/*
 * Base adapter for the autosar21 ParameterValue, extended in this package by the boolean,
 * enumeration, float, integer and string value adapters. Those adapters inherit its container and
 * definition getters and add a typed value. Both getters assert the type through AutosarApiUtil
 * before casting.
 */
package com.calveria.ab.autosar21.api.ecucdescriptiontemplate;

import autosar21.ecucdescription.ParameterValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * ParameterValue
 */
public class Api21ParameterValue extends Api21ARObject implements
		IApiParameterValue {

	public void assertInstanceOfParameterValue(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, ParameterValue.class);
	}

	public boolean isInstanceOfParameterValue(Object o) {
		return o instanceof ParameterValue;
	}

	/**
	 * The check is against ParameterValue itself, so this getter works without knowing which kind
	 * of value it was given.
	 */
	public EObject getContainer(EObject parameterValue) {
		assertInstanceOfParameterValue(parameterValue);
		return ((ParameterValue)parameterValue).getContainer();
	}
	public EObject getDefinition(EObject parameterValue) {
		assertInstanceOfParameterValue(parameterValue);
		return ((ParameterValue)parameterValue).getDefinition();
	}
}
