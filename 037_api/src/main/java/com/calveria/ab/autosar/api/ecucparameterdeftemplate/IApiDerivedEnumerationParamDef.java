/*
 * Enumeration parameter definition that is also a derived parameter. It inherits the literals and
 * default from IApiEnumerationParamDef and the calculation formula and language from
 * IApiDerivedParamType.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>DerivedEnumerationParamDef</em></code></b>
*/
public interface IApiDerivedEnumerationParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType
{
	/**
	 * Merges defaultValue and literals with calculationFormula and calculationLanguage into one
	 * namespace.
	 */
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef.IFeaturesNames
	{
	}
 
	/**
	 * Redeclared because both parent interfaces define TYPE_NAME, which would make an unqualified
	 * reference ambiguous.
	 */
	public static final String TYPE_NAME = "DerivedEnumerationParamDef";

	public void assertInstanceOfDerivedEnumerationParamDef(EObject eObjectToBeTested);
	public boolean isInstanceOfDerivedEnumerationParamDef(Object object);
}
