/*
 * Adapts a DerivedStringParamDef model object to IApiDerivedStringParamDef. Its own assert and
 * instanceof test target DerivedStringParamDef, and the string parameter methods are inherited.
 * The five DerivedParamType methods each build an Api30DerivedParamType, pass the argument on
 * untouched and return its answer. The formula, language, type list and broader type test
 * therefore behave exactly as they do in that helper and in the other derived wrappers.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.DerivedStringParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedStringParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Java allows only one superclass, so this class inherits the string parameter behaviour and
 * forwards the DerivedParamType methods to a fresh Api30DerivedParamType.
 */
public class Api30DerivedStringParamDef
			extends			Api30StringParamDef
			implements		IApiDerivedStringParamDef
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedStringParamDef#assertInstanceOfDerivedStringParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfDerivedStringParamDef(EObject _aEo) {
		// Checks against DerivedStringParamDef, which is narrower than the string check inherited
		// from Api30StringParamDef.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, DerivedStringParamDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedStringParamDef#isInstanceOfDerivedStringParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfDerivedStringParamDef(Object _aEo) {
		// A null argument gives false, because instanceof is false for null.
		return (_aEo instanceof DerivedStringParamDef);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#assertInstanceOfDerivedParamType(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfDerivedParamType(EObject _aEo) {
		// A new helper is made on each call. No state is kept between calls.
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// Passes for every derived kind, so a DerivedFloatParamDef is accepted here even though it
		// is not a string definition.
		oApi30DerivedParamType.assertInstanceOfDerivedParamType(_aEo);	
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationFormula(org.eclipse.emf.ecore.EObject)
	 */
	public String getCalculationFormula(EObject derivedParamType) {
		// The type check and the read both happen in the helper.
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// Whatever the helper returns for the formula reaches the caller unchanged, including an
		// unset value.
		return oApi30DerivedParamType.getCalculationFormula(derivedParamType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationLanguage(org.eclipse.emf.ecore.EObject)
	 */
	public Enumerator getCalculationLanguage(EObject derivedParamType) {
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// The helper checks the type, casts and reads the language, so a wrong object fails in the
		// helper's check and not in this class.
		return oApi30DerivedParamType.getCalculationLanguage(derivedParamType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getInheritedTypes_DerivedParamType()
	 */
	public List<Class<?>> getInheritedTypes_DerivedParamType() {
		// Returns the helper's five-entry list, which is a new list on every call.
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// The integer wrapper and the other derived wrappers return an equal list, because all of
		// them ask the same helper.
		return oApi30DerivedParamType.getInheritedTypes_DerivedParamType();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#isInstanceOfDerivedParamType(java.lang.Object)
	 */
	public boolean isInstanceOfDerivedParamType(Object _aEo) {
		// A null argument gives false.
		Api30DerivedParamType oApi30DerivedParamType = new Api30DerivedParamType();
		// True for any of the five kinds listed by getInheritedTypes_DerivedParamType, not only
		// for string definitions.
		return oApi30DerivedParamType.isInstanceOfDerivedParamType(_aEo);
	}

}
