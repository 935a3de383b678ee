package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.DerivedFloatParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * DerivedFloatParamDef
 * 
 * </pre>
 * @see IApiDerivedFloatParamDef
 */
public class Api30DerivedFloatParamDef extends Api30FloatParamDef implements IApiDerivedFloatParamDef {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef#assertInstanceOfDerivedFloatParamDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfDerivedFloatParamDef(EObject anEObj) {
		// Checks DerivedFloatParamDef only; the float check inherited from Api30FloatParamDef is
		// unchanged. Each delegating method below constructs its own Api30DerivedParamType per
		// call and hands over the argument as received, so nothing is cached and no type is
		// verified in this class before forwarding.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, DerivedFloatParamDef.class);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	@Override
	public boolean isInstanceOfDerivedFloatParamDef(Object anObject) {
		// Accepts any Object; null yields false. isInstanceOfDerivedParamType and
		// getInheritedTypes_DerivedParamType are decided by a fresh Api30DerivedParamType.
		// getCalculationFormula and getCalculationLanguage likewise return whatever that delegate
		// yields.
		return (anObject instanceof DerivedFloatParamDef);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - @InheritedApi Implementations
	// -------------------------------------------------------------------------------------------

	/*
	 * Inherited API from DerivedParamType.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef#assertInstanceOfDerivedParamType(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfDerivedParamType(EObject derivedParamType) {
		// --------------------
		// Delegated to another API...
		// --------------------
		Api30DerivedParamType anApiIntern = new Api30DerivedParamType();
		// --------------------
		// Invoke API from delegate instance
		// --------------------
		anApiIntern.assertInstanceOfDerivedParamType(derivedParamType);
	}

	/*
	 * Inherited API from DerivedParamType.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef#getCalculationFormula(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getCalculationFormula(EObject derivedParamType) {
		// --------------------
		// Delegated to another API...
		// --------------------
		Api30DerivedParamType anApiIntern = new Api30DerivedParamType();
		// --------------------
		// Invoke API from delegate instance
		// --------------------
		return anApiIntern.getCalculationFormula(derivedParamType);
	}

	/*
	 * Inherited API from DerivedParamType.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef#getCalculationLanguage(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public Enumerator getCalculationLanguage(EObject derivedParamType) {
		// --------------------
		// Delegated to another API...
		// --------------------
		Api30DerivedParamType anApiIntern = new Api30DerivedParamType();
		// --------------------
		// Invoke API from delegate instance
		// --------------------
		return anApiIntern.getCalculationLanguage(derivedParamType);
	}

	/*
	 * Inherited API from DerivedParamType.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef#getInheritedTypes_DerivedParamType()
	 */
	@Override
	public List<Class<?>> getInheritedTypes_DerivedParamType() {
		// --------------------
		// Delegated to another API...
		// --------------------
		Api30DerivedParamType anApiIntern = new Api30DerivedParamType();
		// --------------------
		// Invoke API from delegate instance
		// --------------------
		return anApiIntern.getInheritedTypes_DerivedParamType();
	}

	/*
	 * Inherited API from DerivedParamType.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedFloatParamDef#isInstanceOfDerivedParamType(java.lang.Object)
	 */
	@Override
	public boolean isInstanceOfDerivedParamType(Object anObject) {
		// --------------------
		// Delegated to another API...
		// --------------------
		Api30DerivedParamType anApiIntern = new Api30DerivedParamType();
		// --------------------
		// Invoke API from delegate instance
		// --------------------
		return anApiIntern.isInstanceOfDerivedParamType(anObject);
	}

}
