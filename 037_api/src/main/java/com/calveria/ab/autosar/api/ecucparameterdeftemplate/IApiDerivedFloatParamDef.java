/*
 * Float parameter definition that is also a derived parameter. It inherits the Double default, min
 * and max together with the calculation accessors, and adds only its own type checks.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>DerivedFloatParamDef</em></code></b>
*/
public interface IApiDerivedFloatParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType
{
	/**
	 * Gives one qualifier for defaultValue, max, min, calculationFormula and calculationLanguage.
	 */
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef.IFeaturesNames
	{
	}
 
	/**
	 * Hides the two inherited TYPE_NAME fields, which would otherwise clash when referenced
	 * unqualified.
	 */
	public static final String TYPE_NAME = "DerivedFloatParamDef";

	public void assertInstanceOfDerivedFloatParamDef(EObject eObjectToBeTested);
	public boolean isInstanceOfDerivedFloatParamDef(Object object);
}
