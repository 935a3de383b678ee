/*
 * Contract for instance reference definitions, with two String features, destinationContext and
 * destinationType, each with a getter and a setter.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>InstanceReferenceParamDef</em></code></b>
*/
public interface IApiInstanceReferenceParamDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference
{
	/**
	 * Declares only the two destination keys and does not extend the parent feature names.
	 */
	public static interface IFeaturesNames
	{
		String destinationContext = "destinationContext";
		String destinationType = "destinationType";
	}
 
	/**
	 * A reference to IApiInstanceReferenceParamDef.TYPE_NAME would resolve to the inherited
	 * "ConfigReference", so use one of these two names.
	 */
	public static final String TYPE_NAME_21 = "InstanceReferenceDef";
	public static final String TYPE_NAME_30 = "InstanceReferenceParamDef";

	public void assertInstanceOfInstanceReferenceParamDef(EObject eObjectToBeTested);
	public String getDestinationContext(EObject eObject);
	public void setDestinationContext(EObject eObject, String value);
	public String getDestinationType(EObject eObject);
	public void setDestinationType(EObject eObject, String value);
	public boolean isInstanceOfInstanceReferenceParamDef(Object object);
}
