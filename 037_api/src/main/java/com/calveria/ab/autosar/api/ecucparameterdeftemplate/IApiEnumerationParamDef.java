/*
 * Contract for enumeration parameter definitions. It adds a default value and a list of literal
 * definitions to the configuration parameter base.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>EnumerationParamDef</em></code></b>
*/
public interface IApiEnumerationParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter.IFeaturesNames
	{
		String defaultValue = "defaultValue";
		/**
		 * Many-valued feature, returned by getLiterals as EObject values that can be read through
		 * IApiEnumerationLiteralDef.
		 */
		String literals = "literals";
	}
 
	public static final String TYPE_NAME = "EnumerationParamDef";

	public void assertInstanceOfEnumerationParamDef(EObject eObjectToBeTested);
	/**
	 * The default is a String, not one of the EObject literals from getLiterals, so comparing it
	 * with a literal needs the literal's name or text.
	 */
	public String getDefaultValue(EObject eObject);
	public EObject[] getLiterals(EObject eObject);
	public boolean isInstanceOfEnumerationParamDef(Object object);
}
