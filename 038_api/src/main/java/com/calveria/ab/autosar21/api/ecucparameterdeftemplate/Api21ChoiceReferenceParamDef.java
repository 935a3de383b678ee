package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ChoiceReferenceDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ChoiceReferenceParamDef
 * 
 * </pre>
 * @see IApiChoiceReferenceParamDef
 */
public class Api21ChoiceReferenceParamDef extends Api21ConfigReference implements IApiChoiceReferenceParamDef {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef#assertInstanceOfChoiceReferenceParamDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfChoiceReferenceParamDef(EObject anEObj) {
		// The API is named ChoiceReferenceParamDef, but the model class checked is
		// ChoiceReferenceDef; the cast in getDestinations uses the same class. getDestinations
		// does not call this check, so a wrong type fails at that cast instead.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ChoiceReferenceDef.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef#getDestinations(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject[] getDestinations(EObject choiceReferenceParamDef) {
		// --------------------
		// Invoked *type specific* API...
		// --------------------
		// Invoke API *with a cast*
		ChoiceReferenceDef anTypeSpecificChoiceReferenceDef = ((ChoiceReferenceDef) choiceReferenceParamDef);
		// Invoke type specific API
		return anTypeSpecificChoiceReferenceDef.getDestinations().toArray(new EObject[0]);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	/*
	 * This method checks, if the passed object is instance of the specified type in "concrete" sense.
	 */
	@Override
	public boolean isInstanceOfChoiceReferenceParamDef(Object anObject) {
		// Matches ChoiceReferenceDef, the same model class used by the assertion and the cast.
		// Null yields false.
		return (anObject instanceof ChoiceReferenceDef);
	}

}
