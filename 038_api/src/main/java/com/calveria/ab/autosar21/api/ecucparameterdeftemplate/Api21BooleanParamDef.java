package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.BooleanParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * BooleanParamDef
 * 
 * </pre>
 * @see IApiBooleanParamDef
 */
public class Api21BooleanParamDef extends Api21ConfigParameter implements IApiBooleanParamDef {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef#assertInstanceOfBooleanParamDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfBooleanParamDef(EObject anEObj) {
		// Only checks the type. getDefaultValue below does not call it and casts directly, so a
		// wrong type reaches getDefaultValue as a ClassCastException. Api21DerivedBooleanParamDef
		// inherits this check unchanged.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, BooleanParamDef.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef#getDefaultValue(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public Boolean getDefaultValue(EObject booleanParamDef) {
		// Invoke API *with a cast*
		BooleanParamDef anTypeSpecificBooleanParamDef = ((BooleanParamDef) booleanParamDef);
		// Invoke type specific API
		return anTypeSpecificBooleanParamDef.getDefaultValue();
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	@Override
	public boolean isInstanceOfBooleanParamDef(Object anObject) {
		// Accepts any Object, not just an EObject; null yields false because instanceof never
		// matches null.
		return (anObject instanceof BooleanParamDef);
	}

}
