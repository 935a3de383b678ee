/*
 * Contract for reading BooleanParamDef model objects that are passed around as plain EObject
 * values: callers check the type with isInstanceOfBooleanParamDef or
 * assertInstanceOfBooleanParamDef, then read the default through getDefaultValue.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>BooleanParamDef</em></code></b>
*/
public interface IApiBooleanParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter.IFeaturesNames
	{
		/**
		 * Feature key added to the names inherited from IApiConfigParameter.IFeaturesNames.
		 */
		String defaultValue = "defaultValue";
	}
 
	public static final String TYPE_NAME = "BooleanParamDef";

	public void assertInstanceOfBooleanParamDef(EObject eObjectToBeTested);
	/**
	 * The return type is boxed, so the result can be null.
	 */
	public Boolean getDefaultValue(EObject eObject);
	public boolean isInstanceOfBooleanParamDef(Object object);
}
