/*
 * Contract for ImplementationConfigClass objects, each pairing a configuration class with a
 * configuration variant. Both are read as EObject values in, Enumerator values out.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ImplementationConfigClass</em></code></b>
*/
public interface IApiImplementationConfigClass
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject
{
	/**
	 * Stands alone instead of extending IApiARObject.IFeaturesNames.
	 */
	public static interface IFeaturesNames
	{
		/**
		 * This key has no getter in this interface; only configClass and configVariant can be read
		 * here.
		 */
		String commonConfigurationAttributes = "commonConfigurationAttributes";
		String configClass = "configClass";
		String configVariant = "configVariant";
	}
 
	public static final String TYPE_NAME = "ImplementationConfigClass";

	public void assertInstanceOfImplementationConfigClass(EObject eObjectToBeTested);
	public org.eclipse.emf.common.util.Enumerator getConfigClass(EObject eObject);
	public org.eclipse.emf.common.util.Enumerator getConfigVariant(EObject eObject);
	public boolean isInstanceOfImplementationConfigClass(Object object);
}
