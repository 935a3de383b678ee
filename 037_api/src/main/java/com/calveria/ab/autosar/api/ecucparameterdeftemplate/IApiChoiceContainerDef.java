/*
 * Contract for ChoiceContainerDef objects, handled as EObject values. It adds one feature,
 * choices, to those of IApiContainerDef, and getChoices returns that feature as an EObject array.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ChoiceContainerDef</em></code></b>
*/
public interface IApiChoiceContainerDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef.IFeaturesNames
	{
		String choices = "choices";
	}
 
	public static final String TYPE_NAME = "ChoiceContainerDef";

	public void assertInstanceOfChoiceContainerDef(EObject eObjectToBeTested);
	public EObject[] getChoices(EObject eObject);
	/**
	 * Unlike most type checks in this package, this one takes an EObject rather than an Object, so
	 * an untyped value must be cast before the call.
	 */
	public boolean isInstanceOfChoiceContainerDef(EObject eObjectToBeTested);
}
