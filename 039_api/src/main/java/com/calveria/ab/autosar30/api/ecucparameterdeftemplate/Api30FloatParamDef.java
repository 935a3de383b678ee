/*
 * Reads a float parameter definition of the 3.x metamodel through the generic IApiFloatParamDef
 * interface, with the model object passed into each call. The default, min and max are returned as
 * the model holds them, and no default value is put in when one is unset. The getters cast without
 * calling the assert method. A caller that is unsure of the type should use
 * isInstanceOfFloatParamDef or assertInstanceOfFloatParamDef before them.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.FloatParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Wraps a float parameter definition. The default, min and max values are returned as boxed
 * Double.
 */
public class Api30FloatParamDef
			extends			Api30ConfigParameter
			implements		IApiFloatParamDef
{
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef#assertInstanceOfFloatParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfFloatParamDef(EObject _aEo) {
		// AutosarApiUtil does the check against FloatParamDef. None of the three getters in this
		// class call it.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, FloatParamDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef#getDefaultValue(org.eclipse.emf.ecore.EObject)
	 */
	public Double getDefaultValue(EObject floatParamDef) {
		// The only type check here is the cast, so an object of another type raises
		// ClassCastException.
		return ((FloatParamDef)floatParamDef).getDefaultValue();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef#getMax(org.eclipse.emf.ecore.EObject)
	 */
	public Double getMax(EObject floatParamDef) {
		// Uses the same unchecked cast as getDefaultValue.
		return ((FloatParamDef)floatParamDef).getMax();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef#getMin(org.eclipse.emf.ecore.EObject)
	 */
	public Double getMin(EObject floatParamDef) {
		// There is no type check and no bounds logic. The min is returned as stored, and nothing
		// here compares it with the max or the default. If the model returns null, a caller that
		// unboxes the result throws NullPointerException.
		return ((FloatParamDef)floatParamDef).getMin();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef#isInstanceOfFloatParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfFloatParamDef(Object _aEo) {
		// A null argument gives false, because instanceof is false for null.
		return (_aEo instanceof FloatParamDef);
	}

}
