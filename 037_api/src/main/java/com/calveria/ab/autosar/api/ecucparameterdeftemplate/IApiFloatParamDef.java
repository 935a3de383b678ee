/*
 * Contract for float parameter definitions, with a default value and a lower and upper bound, all
 * returned as boxed Double values for the given EObject.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>FloatParamDef</em></code></b>
*/
public interface IApiFloatParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter.IFeaturesNames
	{
		/**
		 * These three keys name the features behind getDefaultValue, getMax and getMin.
		 */
		String defaultValue = "defaultValue";
		String max = "max";
		String min = "min";
	}
 
	public static final String TYPE_NAME = "FloatParamDef";

	public void assertInstanceOfFloatParamDef(EObject eObjectToBeTested);
	/**
	 * All three getters return Double, so each can be null; this interface itself does not check
	 * that min <= default <= max.
	 */
	public Double getDefaultValue(EObject eObject);
	public Double getMax(EObject eObject);
	public Double getMin(EObject eObject);
	public boolean isInstanceOfFloatParamDef(Object object);
}
