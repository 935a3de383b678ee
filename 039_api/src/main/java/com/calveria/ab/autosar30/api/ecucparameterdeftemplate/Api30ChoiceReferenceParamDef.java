package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : ChoiceReferenceParamDef EMF type.
 */
public class Api30ChoiceReferenceParamDef extends Api30ConfigReference implements IApiChoiceReferenceParamDef {

	// ---- ChoiceReferenceParamDef -------------------

/** Assert the parameter <code>choiceReferenceParamDef</code> is an instance of ChoiceReferenceParamDef */
	public void assertInstanceOfChoiceReferenceParamDef(EObject choiceReferenceParamDef) {
		AutosarApiUtil.assertExpectedInstanceOf(choiceReferenceParamDef,
				ChoiceReferenceParamDef.class);
	}
/** Read the list of <code>destinations</code> references defined in <code>choiceReferenceParamDef</code>
	 * and return the list as an array of EObject */
	public EObject[] getDestinations(EObject choiceReferenceParamDef) {
		// Casts without asserting, so a wrong argument throws ClassCastException. The result is a
		// new array sized to the destinations list; editing it leaves the model unchanged, and no
		// destinations gives an empty array.
		return ((ChoiceReferenceParamDef) choiceReferenceParamDef).getDestinations()
				.toArray(new EObject[0]);
	}
	
	/** Returns true if <code>obj</code> is an instance of ChoiceReferenceParamDef
	 */
	public boolean isInstanceOfChoiceReferenceParamDef(Object obj) {
		return obj instanceof ChoiceReferenceParamDef;
	}

}
