/*
 * String parameter definition combined with the derived-parameter mixin. It declares no new
 * accessors, only its merged feature names, its type name and its type checks.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>DerivedStringParamDef</em></code></b>
*/
public interface IApiDerivedStringParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType
{
	/**
	 * Merges the string-parameter names with calculationFormula and calculationLanguage.
	 */
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef.IFeaturesNames
	{
	}
 
	/**
	 * Redeclared to hide the TYPE_NAME fields of both parents and avoid an ambiguous reference.
	 */
	public static final String TYPE_NAME = "DerivedStringParamDef";

	public void assertInstanceOfDerivedStringParamDef(EObject eObjectToBeTested);
	public boolean isInstanceOfDerivedStringParamDef(Object object);
}
