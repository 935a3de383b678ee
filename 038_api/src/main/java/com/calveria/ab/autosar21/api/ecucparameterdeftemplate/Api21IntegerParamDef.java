/*
 * Reads the default, minimum and maximum of a version-21 IntegerParamDef held as an EObject, as
 * BigInteger, and adds a type test and an assertion. Api21DerivedIntegerParamDef extends this
 * class. The readers cast directly without calling the assertion.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.IntegerParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public class Api21IntegerParamDef
			extends			Api21ConfigParameter
			implements		IApiIntegerParamDef
{
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef#assertInstanceOfIntegerParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfIntegerParamDef(EObject _aEo) {
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, IntegerParamDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef#getDefaultValue(org.eclipse.emf.ecore.EObject)
	 */
	public BigInteger getDefaultValue(EObject integerParamDef) {
		// BigInteger keeps values beyond the long range exact. The cast is not preceded by the
		// assertion, so an argument of another type throws ClassCastException.
		return ((IntegerParamDef)integerParamDef).getDefaultValue();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef#getMax(org.eclipse.emf.ecore.EObject)
	 */
	public BigInteger getMax(EObject integerParamDef) {
		// Bounds are returned separately, and nothing here compares them with each other or with
		// the default. For example, a minimum of 10 with a maximum of 5 comes back unchanged.
		return ((IntegerParamDef)integerParamDef).getMax();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef#getMin(org.eclipse.emf.ecore.EObject)
	 */
	public BigInteger getMin(EObject integerParamDef) {
		// Same direct cast as getMax.
		return ((IntegerParamDef)integerParamDef).getMin();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef#isInstanceOfIntegerParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfIntegerParamDef(Object _aEo) {
		// instanceof gives false for null.
		return (_aEo instanceof IntegerParamDef);
	}

}
