/*
 * Attributes shared by configuration parameters and references, built on IApiIdentifiable and
 * IApiParamConfMultiplicity. Each accessor takes the target EObject as its first argument, so one
 * implementation can serve any number of model objects. Of the three features, only
 * implementationConfigClass can be changed through this interface; configurationClassAffection and
 * origin are read-only here.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>CommonConfigurationAttributes</em></code></b>
*/
public interface IApiCommonConfigurationAttributes
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity
{
	/**
	 * Merges the feature-name constants of both parent interfaces with the three declared below,
	 * so a single qualifier reaches all of them.
	 */
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity.IFeaturesNames
	{
		String configurationClassAffection = "configurationClassAffection";
		String implementationConfigClass = "implementationConfigClass";
		String origin = "origin";
	}
 
	public static final String TYPE_NAME = "CommonConfigurationAttributes";

	public void assertInstanceOfCommonConfigurationAttributes(EObject eObjectToBeTested);
	public EObject getConfigurationClassAffection(EObject eObject);
	/**
	 * implementationConfigClass is a many-valued feature, and it is the only feature in this
	 * interface with add and remove methods next to its array getter.
	 */
	public void addImplementationConfigClass(EObject eObject, EObject eObjectToAdd);
	public void removeImplementationConfigClass(EObject eObject, EObject eObjectToRemove);
	public EObject[] getImplementationConfigClass(EObject eObject);
	/**
	 * origin is returned as a plain String, unlike the other two features, which are returned as
	 * EObject values.
	 */
	public String getOrigin(EObject eObject);
	public boolean isInstanceOfCommonConfigurationAttributes(Object object);
}
