package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.DerivedBooleanParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * DerivedBooleanParamDef
 * 
 * </pre>
 * @see IApiDerivedBooleanParamDef
 */
public class Api30DerivedBooleanParamDef extends Api30BooleanParamDef implements IApiDerivedBooleanParamDef {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef#assertInstanceOfDerivedBooleanParamDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfDerivedBooleanParamDef(EObject anEObj) {
		// Checks the derived model class only; the inherited assertInstanceOfBooleanParamDef still
		// checks BooleanParamDef. Each DerivedParamType method below builds a new
		// Api30DerivedParamType on every call and forwards its argument unchanged. No delegate
		// state survives between calls, and nothing in this class checks the type first.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, DerivedBooleanParamDef.class);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	@Override
	public boolean isInstanceOfDerivedBooleanParamDef(Object anObject) {
		// Accepts any Object; null yields false. isInstanceOfDerivedParamType below is answered by
		// a fresh Api30DerivedParamType, not by this class. getInheritedTypes_DerivedParamType
		// likewise returns whatever list that delegate builds. The same five forwarding methods
		// appear in Api30DerivedEnumerationParamDef and Api30DerivedFloatParamDef.
		return (anObject instanceof DerivedBooleanParamDef);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - @InheritedApi Implementations
	// -------------------------------------------------------------------------------------------

	/*
	 * Inherited API from DerivedParamType.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef#assertInstanceOfDerivedParamType(org.eclipse.emf.ecore.EObject)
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef#getCalculationFormula(org.eclipse.emf.ecore.EObject)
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef#getCalculationLanguage(org.eclipse.emf.ecore.EObject)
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef#getInheritedTypes_DerivedParamType()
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedBooleanParamDef#isInstanceOfDerivedParamType(java.lang.Object)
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
