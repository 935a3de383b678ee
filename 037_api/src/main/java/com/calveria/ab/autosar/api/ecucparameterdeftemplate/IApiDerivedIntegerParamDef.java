/*
 * Integer parameter definition that is also a derived parameter. The BigInteger default and bounds
 * come from IApiIntegerParamDef, and the calculation accessors come from IApiDerivedParamType.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>DerivedIntegerParamDef</em></code></b>
*/
public interface IApiDerivedIntegerParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType
{
	/**
	 * Merges the integer-parameter and derived-parameter feature names without adding any.
	 */
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef.IFeaturesNames
	{
	}
 
	/**
	 * Needed because IApiIntegerParamDef and IApiDerivedParamType both declare TYPE_NAME; this
	 * field takes precedence over both.
	 */
	public static final String TYPE_NAME = "DerivedIntegerParamDef";

	public void assertInstanceOfDerivedIntegerParamDef(EObject eObjectToBeTested);
	public boolean isInstanceOfDerivedIntegerParamDef(Object object);
}
