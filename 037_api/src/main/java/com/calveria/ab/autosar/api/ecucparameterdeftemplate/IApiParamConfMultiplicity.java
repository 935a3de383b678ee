/*
 * Multiplicity contract shared by container, parameter and module definitions. Its lower and upper
 * bounds are handled as Strings, with textual defaults in IDefaultValue. It has an assert method
 * but no isInstanceOf method.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ParamConfMultiplicity</em></code></b>
*/
public interface IApiParamConfMultiplicity
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject.IFeaturesNames
	{
		String lowerMultiplicity = "lowerMultiplicity";
		String upperMultiplicity = "upperMultiplicity";
	}
 
	/**
	 * Defaults as Strings to match the getter and setter types: lower "0", upper "1".
	 */
	public static interface IDefaultValue
	{
		String lowerMultiplicity = "0";
		String upperMultiplicity = "1";
	}
	public static final String TYPE_NAME = "ParamConfMultiplicity";

	public void assertInstanceOfParamConfMultiplicity(EObject eObjectToBeTested);
	/**
	 * Bounds are Strings rather than numbers, so callers must parse them before any numeric
	 * comparison.
	 */
	public String getLowerMultiplicity(EObject eObject);
	public void setLowerMultiplicity(EObject eObject, String lowerMultiplicity);
	public String getUpperMultiplicity(EObject eObject);
	public void setUpperMultiplicity(EObject eObject, String upperMultiplicity);
}
