package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.DerivedEnumerationParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * DerivedEnumerationParamDef
 * 
 * </pre>
 * @see IApiDerivedEnumerationParamDef
 */
public class Api30DerivedEnumerationParamDef extends Api30EnumerationParamDef implements IApiDerivedEnumerationParamDef {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef#assertInstanceOfDerivedEnumerationParamDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfDerivedEnumerationParamDef(EObject anEObj) {
		// Checks DerivedEnumerationParamDef only; the enumeration check inherited from
		// Api30EnumerationParamDef is left as it is. The DerivedParamType methods below create a
		// new Api30DerivedParamType on every call and pass the argument straight on, so no state
		// carries over between calls and no type check runs here first.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, DerivedEnumerationParamDef.class);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	@Override
	public boolean isInstanceOfDerivedEnumerationParamDef(Object anObject) {
		// Accepts any Object; null yields false. The DerivedParamType check and the
		// DerivedParamType type list are both answered by a fresh delegate, not by this class. The
		// formula and language getters return the delegate's results unchanged, whether or not a
		// value is set.
		return (anObject instanceof DerivedEnumerationParamDef);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - @InheritedApi Implementations
	// -------------------------------------------------------------------------------------------

	/*
	 * Inherited API from DerivedParamType.
	 * This API was implemented by delegation (via invocation on another internal API instance).
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef#assertInstanceOfDerivedParamType(org.eclipse.emf.ecore.EObject)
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef#getCalculationFormula(org.eclipse.emf.ecore.EObject)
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef#getCalculationLanguage(org.eclipse.emf.ecore.EObject)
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef#getInheritedTypes_DerivedParamType()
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
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedEnumerationParamDef#isInstanceOfDerivedParamType(java.lang.Object)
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
