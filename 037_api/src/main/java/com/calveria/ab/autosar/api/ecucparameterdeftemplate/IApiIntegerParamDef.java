/*
 * Contract for integer parameter definitions, with a default value and bounds returned as
 * BigInteger.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>IntegerParamDef</em></code></b>
*/
public interface IApiIntegerParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter.IFeaturesNames
	{
		/**
		 * Keys for the three features behind getDefaultValue, getMax and getMin.
		 */
		String defaultValue = "defaultValue";
		String max = "max";
		String min = "min";
	}
 
	public static final String TYPE_NAME = "IntegerParamDef";

	public void assertInstanceOfIntegerParamDef(EObject eObjectToBeTested);
	/**
	 * BigInteger has no fixed range, so large bounds never overflow as they would in int or long;
	 * each result can still be null.
	 */
	public java.math.BigInteger getDefaultValue(EObject eObject);
	public java.math.BigInteger getMax(EObject eObject);
	public java.math.BigInteger getMin(EObject eObject);
	public boolean isInstanceOfIntegerParamDef(Object object);
}
