package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : ChoiceContainerDef EMF type.
 */
public class Api30ChoiceContainerDef extends Api30ContainerDef implements IApiChoiceContainerDef {

	// ---- ChoiceContainerDef -------------------

/** Assert the parameter <code>choiceContainerDef</code> is an instance of ChoiceContainerDef */
	public void assertInstanceOfChoiceContainerDef(EObject choiceContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(choiceContainerDef,
				ChoiceContainerDef.class);
	}
	/** Read the list of <code>choices</code> references defined in <code>choiceContainerDef</code>
	 * and return the list as an array of EObject */
	public EObject[] getChoices(EObject choiceContainerDef) {
		// Same check as assertInstanceOfChoiceContainerDef, done before the cast; an empty choices
		// list yields an empty array.
		AutosarApiUtil.assertExpectedInstanceOf(choiceContainerDef,
				ChoiceContainerDef.class);
		return ((ChoiceContainerDef) choiceContainerDef).getChoices()
				.toArray(new EObject[0]);
	}
	
	/** Returns true if <code>obj</code> is an instance of ChoiceContainerDef
	 */
	public boolean isInstanceOfChoiceContainerDef(EObject obj) {
		// Takes EObject, not Object like the sibling isInstanceOf methods, so plain objects need a
		// cast to call it.
		return obj instanceof ChoiceContainerDef;
	}

}
