/*
 * Exposes an EnumerationParamDef of the 3.x metamodel through the generic IApiEnumerationParamDef
 * interface. The model object is passed into every call rather than held, so one instance of this
 * class serves every definition. The assert method hands the type check to AutosarApiUtil. The two
 * getters cast directly without calling it, so a caller unsure of the type tests with
 * isInstanceOfEnumerationParamDef first. Shared config parameter behaviour comes from
 * Api30ConfigParameter.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.EnumerationParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Wraps an enumeration parameter definition. The default value is returned as a plain String.
 */
public class Api30EnumerationParamDef
			extends			Api30ConfigParameter
			implements		IApiEnumerationParamDef
{
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef#assertInstanceOfEnumerationParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfEnumerationParamDef(EObject _aEo) {
		// AutosarApiUtil compares the object with the expected class and decides what a mismatch
		// or a null argument leads to. Neither getter below calls this method.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, EnumerationParamDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef#getDefaultValue(org.eclipse.emf.ecore.EObject)
	 */
	public String getDefaultValue(EObject enumerationParamDef) {
		// The only type check here is the cast, so an object of another type raises
		// ClassCastException.
		return ((EnumerationParamDef)enumerationParamDef).getDefaultValue();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef#getLiterals(org.eclipse.emf.ecore.EObject)
	 */
	public EObject[] getLiterals(EObject enumerationParamDef) {
		// Returns a new array copied from the literal list. An empty list gives an empty array.
		return ((EnumerationParamDef)enumerationParamDef).getLiterals().toArray(new EObject[]{});
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef#isInstanceOfEnumerationParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfEnumerationParamDef(Object _aEo) {
		// A null argument gives false.
		return (_aEo instanceof EnumerationParamDef);
	}

}
