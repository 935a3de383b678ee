/*
 * Combines the boolean parameter contract with the derived-parameter contract, so one object
 * answers both getDefaultValue and the calculation accessors. It adds only its own type checks.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>DerivedBooleanParamDef</em></code></b>
*/
public interface IApiDerivedBooleanParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType
{
	/**
	 * Empty body: it only merges the feature names of both parents, including calculationFormula
	 * and defaultValue.
	 */
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiDerivedParamType.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef.IFeaturesNames
	{
	}
 
	/**
	 * Both parents declare TYPE_NAME, so this redeclaration hides them; without it, an unqualified
	 * TYPE_NAME here would be an ambiguous reference.
	 */
	public static final String TYPE_NAME = "DerivedBooleanParamDef";

	public void assertInstanceOfDerivedBooleanParamDef(EObject eObjectToBeTested);
	public boolean isInstanceOfDerivedBooleanParamDef(Object object);
}
