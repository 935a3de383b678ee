/*
 * Base contract for container definitions, combining identity with multiplicity. It lets callers
 * move up the model through getParamConfContainerDef and getModuleDef, and read the
 * postBuildChangeable flag.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ContainerDef</em></code></b>
*/
public interface IApiContainerDef
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity.IFeaturesNames
	{
		/**
		 * Only feature declared here; the other names come from the two parent IFeaturesNames
		 * interfaces.
		 */
		String postBuildChangeable = "postBuildChangeable";
	}
 
	/**
	 * No TYPE_NAME is declared here; the concrete names are in IApiParamConfContainerDef and
	 * IApiChoiceContainerDef.
	 */
	public void assertInstanceOfContainerDef(EObject eObjectToBeTested);
	/**
	 * Two upward links, both returned as EObject, one to an enclosing container definition and one
	 * to a module definition.
	 */
	public EObject getParamConfContainerDef(EObject eObject);
	public EObject getModuleDef(EObject eObject);
	public Boolean getPostBuildChangeable(EObject eObject);
	public boolean isInstanceOfContainerDef(Object object);
}
