/*
 * Implements the derived parameter operations once, against the common DerivedParamType model
 * class, and the per-kind wrappers forward their calls here. Both getters follow the same order:
 * assert the type, cast, then read the model attribute, so the cast only runs on objects that
 * passed the check. The type list names the five concrete derived model classes, while the
 * instanceof test covers them all through their shared supertype. No fields are declared in this
 * class.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.DerivedBooleanParamDef;
import autosar3x.ecucparameterdef.DerivedEnumerationParamDef;
import autosar3x.ecucparameterdef.DerivedFloatParamDef;
import autosar3x.ecucparameterdef.DerivedIntegerParamDef;
import autosar3x.ecucparameterdef.DerivedParamType;
import autosar3x.ecucparameterdef.DerivedStringParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Holds the shared logic for derived parameter definitions. Wrappers that already extend another
 * class reach it by delegation.
 */
public class Api30DerivedParamType
			extends			Api30ARObject
			implements		IApiDerivedParamType
{
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#assertInstanceOfDerivedParamType(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfDerivedParamType(EObject _aEo) {
		// The check is against the common DerivedParamType, so any derived boolean, enumeration,
		// float, integer or string definition passes.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, DerivedParamType.class);		
	}
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationFormula(org.eclipse.emf.ecore.EObject)
	 */
	public String getCalculationFormula(EObject derivedParamType) {
		// The check runs before the cast below, so a wrong argument is stopped here before the
		// cast is reached.
		this.assertInstanceOfDerivedParamType(derivedParamType);
		// The formula string is returned as the model getter gives it, with no copy, trim or
		// default, so an unset formula passes straight through.
		return ((DerivedParamType)derivedParamType).getCalculationFormula();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getCalculationLanguage(org.eclipse.emf.ecore.EObject)
	 */
	public Enumerator getCalculationLanguage(EObject derivedParamType) {
		// The value is returned as an EMF Enumerator, not as a string.
		this.assertInstanceOfDerivedParamType(derivedParamType);
		// Same check-then-cast order as getCalculationFormula; the Enumerator goes back exactly as
		// the model getter returns it.
		return ((DerivedParamType)derivedParamType).getCalculationLanguage();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#getInheritedTypes_DerivedParamType()
	 */
	public List<Class<?>> getInheritedTypes_DerivedParamType() {
		// Builds a new, modifiable list on every call, so a caller that edits it does not affect
		// later calls. It always holds five entries in this order: Boolean, Enumeration, Float,
		// Integer, String.
		List<Class<?>> oInheritedTypes = new ArrayList<Class<?>>();
		// Callers that index the list depend on this order: index 0 is DerivedBooleanParamDef and
		// index 4 is DerivedStringParamDef.
		oInheritedTypes.add(DerivedBooleanParamDef.class);
        oInheritedTypes.add(DerivedEnumerationParamDef.class);
        oInheritedTypes.add(DerivedFloatParamDef.class);
        oInheritedTypes.add(DerivedIntegerParamDef.class);
        oInheritedTypes.add(DerivedStringParamDef.class);
		// Example: a caller that removes index 0 holds four entries, but the next call still
		// returns all five, because each call builds its own list.
		return oInheritedTypes;
	}
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType#isInstanceOfDerivedParamType(java.lang.Object)
	 */
	public boolean isInstanceOfDerivedParamType(Object _aEo) {
		// A null argument gives false.
		return (_aEo instanceof DerivedParamType);
	}

}
