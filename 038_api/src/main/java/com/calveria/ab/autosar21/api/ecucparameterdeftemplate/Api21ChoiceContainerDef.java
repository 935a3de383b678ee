package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ChoiceContainerDef
 * 
 * </pre>
 * @see IApiChoiceContainerDef
 */
public class Api21ChoiceContainerDef extends Api21ContainerDef implements IApiChoiceContainerDef {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef#assertInstanceOfChoiceContainerDef(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public void assertInstanceOfChoiceContainerDef(EObject anEObj) {
		// Only verifies the type. getChoices repeats the check through AutosarApiUtil instead of
		// calling this method, so an override here does not reach getChoices. getChoices copies
		// the model list into a new array on every call; the array is empty when there are no
		// choices.
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ChoiceContainerDef.class);
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef#getChoices(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public EObject[] getChoices(EObject choiceContainerDef) {
		// --------------------
		// Invoked *type specific* API...
		// --------------------
		// *Assert* instance of ChoiceContainerDef
		AutosarApiUtil.assertExpectedInstanceOf(choiceContainerDef, ChoiceContainerDef.class);
		// Invoke API *with a cast*
		ChoiceContainerDef anTypeSpecificChoiceContainerDef = ((ChoiceContainerDef) choiceContainerDef);
		// Invoke type specific API
		return anTypeSpecificChoiceContainerDef.getChoices().toArray(new EObject[0]);
	}

	// -------------------------------------------------------------------------------------------
	// Methods (Public) - Type Checking
	// -------------------------------------------------------------------------------------------

	/*
	 * This method checks, if the passed object is instance of the specified type in "concrete" sense.
	 */
	@Override
	public boolean isInstanceOfChoiceContainerDef(EObject anEObj) {
		// The parameter is an EObject rather than an Object, so a caller holding a plain Object
		// must cast first. Null yields false.
		return (anEObj instanceof ChoiceContainerDef);
	}

}
