/*
 * Contract for one enumeration literal definition, an identifiable element that links back to its
 * owning enumeration parameter through getEnumerationParamDef.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>EnumerationLiteralDef</em></code></b>
*/
public interface IApiEnumerationLiteralDef
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable
{
	/**
	 * Does not extend IApiIdentifiable.IFeaturesNames, so only enumerationParamDef is reachable
	 * through this nested interface.
	 */
	public static interface IFeaturesNames
	{
		String enumerationParamDef = "enumerationParamDef";
	}
 
	public static final String TYPE_NAME = "EnumerationLiteralDef";

	public void assertInstanceOfEnumerationLiteralDef(EObject eObjectToBeTested);
	public EObject getEnumerationParamDef(EObject eObject);
	public boolean isInstanceOfEnumerationLiteralDef(Object object);
}
