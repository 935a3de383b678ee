/*
 * Exposes the autosar21 CompuMethod model type through IApiCompuMethod, with read access to both
 * conversion directions, internal-to-physical and physical-to-internal. Both getters use one
 * check, cast and read sequence and keep no state between calls.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuMethod;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuMethod;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuMethod extends Api21ARObject implements IApiCompuMethod {

	/**
	 * Returns the internal-to-physical child as the model stores it; the check runs first, so both
	 * getters apply the same type rule.
	 */
	public EObject getCompuInternalToPhys(EObject compuMethod) {
		assertInstanceOfCompuMethod(compuMethod);
		CompuMethod compObj = (CompuMethod) compuMethod;
		return compObj.getCompuInternalToPhys();
	}

	/**
	 * Mirrors the getter above for the opposite direction. The two getters are independent, so
	 * either one can be called alone.
	 */
	public EObject getCompuPhysToInternal(EObject compuMethod) {
		assertInstanceOfCompuMethod(compuMethod);
		CompuMethod compObj = (CompuMethod) compuMethod;
		return compObj.getCompuPhysToInternal();
	}

	public void assertInstanceOfCompuMethod(EObject compuMethod) {
		AutosarApiUtil.assertExpectedInstanceOf(compuMethod, CompuMethod.class);
	}

	/**
	 * Takes any Object and returns false for null.
	 */
	public boolean isInstanceOfCompuMethod(Object compuMethod) {
		return compuMethod instanceof CompuMethod;
	}

}
