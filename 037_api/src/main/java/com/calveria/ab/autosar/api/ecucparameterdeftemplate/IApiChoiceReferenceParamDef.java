/*
 * Contract for ChoiceReferenceParamDef objects that adds the destinations feature to
 * IApiConfigReference, with a type check, an assert method and an array getter.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ChoiceReferenceParamDef</em></code></b>
*/
public interface IApiChoiceReferenceParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference
{
	/**
	 * This nested interface does not extend the parent's IFeaturesNames, so only destinations can
	 * be reached through it.
	 */
	public static interface IFeaturesNames
	{
		String destinations = "destinations";
	}
 
	/**
	 * Two type-name strings instead of a single TYPE_NAME; IApiChoiceReferenceParamDef.TYPE_NAME
	 * still compiles but resolves to the inherited value "ConfigReference".
	 */
	public static final String TYPE_NAME_21 = "ChoiceReferenceDef";
	public static final String TYPE_NAME_30 = "ChoiceReferenceParamDef";

	public void assertInstanceOfChoiceReferenceParamDef(EObject eObjectToBeTested);
	public EObject[] getDestinations(EObject eObject);
	public boolean isInstanceOfChoiceReferenceParamDef(Object object);
}
