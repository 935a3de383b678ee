/*
 * Wraps the version-21 DerivedIntegerParamDef model type for callers that hold it as an EObject,
 * giving a type test and a type assertion. Integer-definition access comes from the
 * Api21IntegerParamDef superclass. Java allows only one superclass, so every derived-parameter
 * method builds a new Api21DerivedParamType and forwards the call to it. No helper is kept between
 * calls.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.DerivedIntegerParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedIntegerParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public class Api21DerivedIntegerParamDef
			extends			Api21IntegerParamDef
			implements		IApiDerivedIntegerParamDef
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedIntegerParamDef#assertInstanceOfDerivedIntegerParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfDerivedIntegerParamDef(EObject _aEo) {
		// The check is left to AutosarApiUtil, with DerivedIntegerParamDef as the expected class.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, DerivedIntegerParamDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedIntegerParamDef#isInstanceOfDerivedIntegerParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfDerivedIntegerParamDef(Object _aEo) {
		// instanceof gives false for null, so a null argument returns false rather than throwing.
		return (_aEo instanceof DerivedIntegerParamDef);
	}
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#assertInstanceOfDerivedParamType(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfDerivedParamType(EObject _aEo) {
		// The helper checks against the general DerivedParamType, so any DerivedParamType instance
		// passes here, not only a DerivedIntegerParamDef.
		Api21DerivedParamType oApi21DerivedParamType = new Api21DerivedParamType();
		oApi21DerivedParamType.assertInstanceOfDerivedParamType(_aEo);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationFormula(org.eclipse.emf.ecore.EObject)
	 */
	public String getCalculationFormula(EObject derivedParamType) {
		Api21DerivedParamType oApi21DerivedParamType = new Api21DerivedParamType();
		// The helper asserts the type before it casts, so that check handles a wrong object before
		// any cast is attempted.
		return oApi21DerivedParamType.getCalculationFormula(derivedParamType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationLanguage(org.eclipse.emf.ecore.EObject)
	 */
	public Enumerator getCalculationLanguage(EObject derivedParamType) {
		Api21DerivedParamType oApi21DerivedParamType = new Api21DerivedParamType();
		return oApi21DerivedParamType.getCalculationLanguage(derivedParamType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getInheritedTypes_DerivedParamType()
	 */
	public List<Class<?>> getInheritedTypes_DerivedParamType() {
		Api21DerivedParamType oApi21DerivedParamType = new Api21DerivedParamType();
		// The helper builds a new five-class list on each call, so the result is the same for
		// every caller and does not depend on this object.
		return oApi21DerivedParamType.getInheritedTypes_DerivedParamType();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#isInstanceOfDerivedParamType(java.lang.Object)
	 */
	public boolean isInstanceOfDerivedParamType(Object _aEo) {
		Api21DerivedParamType oApi21DerivedParamType = new Api21DerivedParamType();
		return oApi21DerivedParamType.isInstanceOfDerivedParamType(_aEo);
	}

}
