/*
 * Base contract for configuration reference definitions. It adds only the back-link to the owning
 * container, on top of the common configuration attributes.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ConfigReference</em></code></b>
*/
public interface IApiConfigReference
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes.IFeaturesNames
	{
		/**
		 * Same key string as the one in IApiConfigParameter, declared separately because the two
		 * interfaces share only IApiCommonConfigurationAttributes.
		 */
		String paramConfContainerDef = "paramConfContainerDef";
	}
 
	public static final String TYPE_NAME = "ConfigReference";

	public void assertInstanceOfConfigReference(EObject eObjectToBeTested);
	public EObject getParamConfContainerDef(EObject eObject);
	public boolean isInstanceOfConfigReference(Object object);
	/**
	 * Only the suffixed variant exists here; no unsuffixed getInheritedTypes is declared.
	 */
	public java.util.List<Class<?>> getInheritedTypes_ConfigReference();
}
