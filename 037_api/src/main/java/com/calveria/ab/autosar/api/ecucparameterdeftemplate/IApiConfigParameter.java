/*
 * Base contract for configuration parameter definitions. It adds the container back-link and the
 * symbolicNameValue flag to the common attributes, and it is the only feature here with a setter.
 * It also exposes the type-listing methods that the more specific parameter interfaces inherit.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ConfigParameter</em></code></b>
*/
public interface IApiConfigParameter
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes.IFeaturesNames
	{
		String paramConfContainerDef = "paramConfContainerDef";
		/**
		 * Feature key for the flag that getSymbolicNameValue and setSymbolicNameValue read and
		 * write.
		 */
		String symbolicNameValue = "symbolicNameValue";
	}
 
	public static final String TYPE_NAME = "ConfigParameter";

	public void assertInstanceOfConfigParameter(EObject eObjectToBeTested);
	public EObject getParamConfContainerDef(EObject eObject);
	public Boolean getSymbolicNameValue(EObject eObject);
	/**
	 * Takes a boxed Boolean, so null can be passed as well as true or false.
	 */
	public void setSymbolicNameValue(EObject eObject, Boolean symbolicNameValue);
	public boolean isInstanceOfConfigParameter(Object object);
	/**
	 * There are two list getters. The suffixed one keeps a distinct name, so a class implementing
	 * IApiDerivedBooleanParamDef can supply both getInheritedTypes_ConfigParameter and
	 * getInheritedTypes_DerivedParamType without a clash.
	 */
	public java.util.List<Class<?>> getInheritedTypes();
	public java.util.List<Class<?>> getInheritedTypes_ConfigParameter();
}
