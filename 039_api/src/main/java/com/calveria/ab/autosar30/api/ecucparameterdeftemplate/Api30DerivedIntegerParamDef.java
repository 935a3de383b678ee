/*
 * Adapts a DerivedIntegerParamDef model object to IApiDerivedIntegerParamDef. The two
 * DerivedIntegerParamDef methods test the model class directly, and the integer parameter methods
 * come from the superclass. Each DerivedParamType method builds a new Api30DerivedParamType,
 * passes its argument on unchanged and returns that helper's result, so this class adds no check
 * or value of its own on those paths. No field is declared here, so nothing is shared between
 * calls through this class.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.DerivedIntegerParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedIntegerParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Java allows only one superclass, so this class inherits the integer parameter behaviour and
 * forwards every DerivedParamType method to an Api30DerivedParamType.
 */
public class Api30DerivedIntegerParamDef
			extends			Api30IntegerParamDef
			implements		IApiDerivedIntegerParamDef
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedIntegerParamDef#assertInstanceOfDerivedIntegerParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfDerivedIntegerParamDef(EObject _aEo) {
		// Checks against DerivedIntegerParamDef specifically, which is narrower than the integer
		// check inherited from Api30IntegerParamDef.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, DerivedIntegerParamDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedIntegerParamDef#isInstanceOfDerivedIntegerParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfDerivedIntegerParamDef(Object _aEo) {
		// A null argument gives false, because instanceof is false for null.
		return (_aEo instanceof DerivedIntegerParamDef);
	}
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#assertInstanceOfDerivedParamType(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfDerivedParamType(EObject _aEo) {
		// A fresh Api30DerivedParamType is built for each call. The helper holds no state here, so
		// no instance is shared between calls.
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// Any DerivedParamType passes this check, so it does not prove the object is an integer
		// definition; use assertInstanceOfDerivedIntegerParamDef for that narrower test.
		oApi30DerivedParamType.assertInstanceOfDerivedParamType(_aEo);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationFormula(org.eclipse.emf.ecore.EObject)
	 */
	public String getCalculationFormula(EObject derivedParamType) {
		// The type check and the read both happen in the helper.
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// The helper's value is returned without change, so an unset formula reaches the caller
		// exactly as the helper gives it.
		return oApi30DerivedParamType.getCalculationFormula(derivedParamType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationLanguage(org.eclipse.emf.ecore.EObject)
	 */
	public Enumerator getCalculationLanguage(EObject derivedParamType) {
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// As with the formula, the helper asserts the type before it reads the language, so an
		// object that is not a derived parameter fails the helper's check before any value is
		// read.
		return oApi30DerivedParamType.getCalculationLanguage(derivedParamType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getInheritedTypes_DerivedParamType()
	 */
	public List<Class<?>> getInheritedTypes_DerivedParamType() {
		// The list comes from the helper, so it is the same for every derived parameter wrapper.
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// Callers get five classes, from DerivedBooleanParamDef to DerivedStringParamDef, and not
		// only DerivedIntegerParamDef; this kind is one entry among them.
		return oApi30DerivedParamType.getInheritedTypes_DerivedParamType();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#isInstanceOfDerivedParamType(java.lang.Object)
	 */
	public boolean isInstanceOfDerivedParamType(Object _aEo) {
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// Gives true for any derived kind, for example a DerivedStringParamDef, and false for
		// null; use isInstanceOfDerivedIntegerParamDef to test for integers only.
		return oApi30DerivedParamType.isInstanceOfDerivedParamType(_aEo);
	}

}
