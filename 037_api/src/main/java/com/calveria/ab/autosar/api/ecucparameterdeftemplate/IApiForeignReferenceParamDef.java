/*
 * Contract for foreign reference definitions. It adds a destination type, stored as a String, that
 * can be both read and written.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ForeignReferenceParamDef</em></code></b>
*/
public interface IApiForeignReferenceParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference
{
	/**
	 * Declares only destinationType and does not extend IApiConfigReference.IFeaturesNames.
	 */
	public static interface IFeaturesNames
	{
		String destinationType = "destinationType";
	}
 
	/**
	 * IApiForeignReferenceParamDef.TYPE_NAME would resolve to the inherited "ConfigReference", not
	 * to either of these two names.
	 */
	public static final String TYPE_NAME_21 = "ForeignReferenceDef";
	public static final String TYPE_NAME_30 = "ForeignReferenceParamDef";

	public void assertInstanceOfForeignReferenceParamDef(EObject eObjectToBeTested);
	public String getDestinationType(EObject eObject);
	public void setDestinationType(EObject eObject, String value);
	public boolean isInstanceOfForeignReferenceParamDef(Object object);
}
