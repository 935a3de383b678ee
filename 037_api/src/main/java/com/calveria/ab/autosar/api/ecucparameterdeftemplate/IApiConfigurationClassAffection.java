/*
 * Contract for ConfigurationClassAffection objects, which link back to their owning common
 * configuration attributes and list the affected elements. Each call takes the target as an
 * EObject, and the kind of affection is returned as an Enumerator.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ConfigurationClassAffection</em></code></b>
*/
public interface IApiConfigurationClassAffection
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject.IFeaturesNames
	{
		String commonConfigurationAttributes = "commonConfigurationAttributes";
		/**
		 * Many-valued feature, read through getAffecteds as an EObject array.
		 */
		String affecteds = "affecteds";
		String affectionKind = "affectionKind";
	}
 
	public static final String TYPE_NAME = "ConfigurationClassAffection";

	public void assertInstanceOfConfigurationClassAffection(EObject eObjectToBeTested);
	public EObject getCommonConfigurationAttributes(EObject eObject);
	public EObject[] getAffecteds(EObject eObject);
	/**
	 * Returns an Enumerator rather than a String; compare it with Enumerator objects, or with its
	 * getLiteral() text.
	 */
	public org.eclipse.emf.common.util.Enumerator getAffectionKind(EObject eObject);
	public boolean isInstanceOfConfigurationClassAffection(Object object);
}
