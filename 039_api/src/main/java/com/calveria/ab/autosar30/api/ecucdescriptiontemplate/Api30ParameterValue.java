/*
 * Adapts AUTOSAR 3.x ParameterValue objects to IApiParameterValue, so callers can read the owning
 * container and the definition of a parameter value passed as a plain EObject.
 */
package com.calveria.ab.autosar30.api.ecucdescriptiontemplate;

import autosar3x.ecucdescription.ParameterValue;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api30ParameterValue extends Api30ARObject implements IApiParameterValue {

	// ---- ParameterValue -------------------


	public void assertInstanceOfParameterValue(EObject parameterValue) {
		AutosarApiUtil.assertExpectedInstanceOf(parameterValue,
				ParameterValue.class);
	}

	public EObject getContainer(EObject parameterValue) {
		// The argument is checked against ParameterValue before the cast below, and getDefinition
		// follows the same order.
		assertInstanceOfParameterValue(parameterValue);
		return ((ParameterValue) parameterValue).getContainer();
	}

	public EObject getDefinition(EObject parameterValue) {
		assertInstanceOfParameterValue(parameterValue);
		return ((ParameterValue) parameterValue).getDefinition();
	}

	/**
	 * Returns true if <code>obj</code> is an instance of ParameterValue
	 */
	public boolean isInstanceOfParameterValue(Object obj) {
		// Unlike the assert method, this accepts any Object, and null gives false.
		return obj instanceof ParameterValue;
	}

}
