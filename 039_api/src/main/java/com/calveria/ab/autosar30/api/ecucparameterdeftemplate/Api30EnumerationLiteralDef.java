/*
 * Adapts an EnumerationLiteralDef model object to IApiEnumerationLiteralDef, so callers can check
 * its type and get the object that the model's getEnumerationParamDef returns. The assert method
 * and the instanceof test target the same model class. getEnumerationParamDef relies on its cast
 * alone, so callers that want a wrong object to fail through AutosarApiUtil should call
 * assertInstanceOfEnumerationLiteralDef first.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.EnumerationLiteralDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Wraps an enumeration literal definition behind IApiEnumerationLiteralDef.
 */
public class Api30EnumerationLiteralDef
			extends			Api30Identifiable
			implements		IApiEnumerationLiteralDef
{
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef#assertInstanceOfEnumerationLiteralDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfEnumerationLiteralDef(EObject _aEo) {
		// This is the only method here that checks through AutosarApiUtil; getEnumerationParamDef
		// does not call it before it casts.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, EnumerationLiteralDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef#getEnumerationParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public EObject getEnumerationParamDef(EObject enumerationLiteralDef) {
		// The only type check here is the cast, so an object of another type raises
		// ClassCastException.
		return ((EnumerationLiteralDef)enumerationLiteralDef).getEnumerationParamDef();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationLiteralDef#isInstanceOfEnumerationLiteralDef(java.lang.Object)
	 */
	public boolean isInstanceOfEnumerationLiteralDef(Object _aEo) {
		// A null argument gives false, because instanceof is false for null.
		return (_aEo instanceof EnumerationLiteralDef);
	}

}
