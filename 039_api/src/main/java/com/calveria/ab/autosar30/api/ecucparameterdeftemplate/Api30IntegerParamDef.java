/*
 * Exposes an autosar3x IntegerParamDef's default, minimum and maximum values as BigInteger through
 * IApiIntegerParamDef, casting the EObject passed in to the model type.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.IntegerParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public class Api30IntegerParamDef extends Api30ConfigParameter implements IApiIntegerParamDef {

	public void assertInstanceOfIntegerParamDef(EObject aIntegerParamDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aIntegerParamDef, IntegerParamDef.class);
	}

	public BigInteger getDefaultValue(EObject aIntegerParamDef) {
		return ((IntegerParamDef) aIntegerParamDef).getDefaultValue();
	}

	public BigInteger getMax(EObject aIntegerParamDef) {
		return ((IntegerParamDef) aIntegerParamDef).getMax();
	}

	public BigInteger getMin(EObject aIntegerParamDef) {
		return ((IntegerParamDef) aIntegerParamDef).getMin();
	}

	/**
	 * Plain instanceof test with no assertion, so null gives false.
	 */
	public boolean isInstanceOfIntegerParamDef(Object aEObject) {
		return aEObject instanceof IntegerParamDef;
	}

}
