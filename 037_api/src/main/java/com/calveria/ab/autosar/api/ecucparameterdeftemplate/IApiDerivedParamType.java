/*
 * Mixin contract for parameters whose value is computed. It exposes a formula string and its
 * language, and it is combined with each concrete parameter type by the Derived*ParamDef
 * interfaces.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>DerivedParamType</em></code></b>
*/
public interface IApiDerivedParamType
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject.IFeaturesNames
	{
		String calculationFormula = "calculationFormula";
		/**
		 * Key for the language feature, which getCalculationLanguage returns as an Enumerator.
		 */
		String calculationLanguage = "calculationLanguage";
	}
 
	public static final String TYPE_NAME = "DerivedParamType";

	public void assertInstanceOfDerivedParamType(EObject eObjectToBeTested);
	/**
	 * The formula comes back as raw text; this interface does not evaluate it.
	 */
	public String getCalculationFormula(EObject eObject);
	public org.eclipse.emf.common.util.Enumerator getCalculationLanguage(EObject eObject);
	public boolean isInstanceOfDerivedParamType(Object object);
	/**
	 * The suffix keeps this method separate from getInheritedTypes_ConfigParameter when a
	 * Derived*ParamDef implementation provides both.
	 */
	public java.util.List<Class<?>> getInheritedTypes_DerivedParamType();
}
