/*
 * Contract for an EcuParameterDefinition element, which holds a set of module references. Callers
 * check the type first, then read modules through getModules as an EObject array.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>EcuParameterDefinition</em></code></b>
*/
public interface IApiEcuParameterDefinition
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement.IFeaturesNames
	{
		/**
		 * Single feature key, added to those inherited from IApiARElement.IFeaturesNames.
		 */
		String modules = "modules";
	}
 
	public static final String TYPE_NAME = "EcuParameterDefinition";

	public void assertInstanceOfEcuParameterDefinition(EObject eObjectToBeTested);
	public boolean isInstanceOfEcuParameterDefinition(Object object);
	/**
	 * Returns an array, so the modules are read-only through this interface; it has no add or
	 * remove methods.
	 */
	public EObject[] getModules(EObject eObject);
}
