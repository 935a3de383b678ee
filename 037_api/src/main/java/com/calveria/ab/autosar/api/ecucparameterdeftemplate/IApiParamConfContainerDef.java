/*
 * Contract for ordinary container definitions, which hold parameters, references and
 * sub-containers and can link to an enclosing choice container. Each child list is returned as an
 * EObject array. The multipleConfigurationContainer flag is the only feature here with a setter.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ParamConfContainerDef</em></code></b>
*/
public interface IApiParamConfContainerDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef.IFeaturesNames
	{
		String multipleConfigurationContainer = "multipleConfigurationContainer";
		/**
		 * Only three keys are declared, although getChoiceContainerDef and getSubContainers read
		 * features not named here.
		 */
		String parameters = "parameters";
		String references = "references";
	}
 
	public static final String TYPE_NAME = "ParamConfContainerDef";

	public void assertInstanceOfParamConfContainerDef(EObject eObjectToBeTested);
	public EObject getChoiceContainerDef(EObject eObject);
	/**
	 * The getter returns a boxed Boolean, which can be null, but the setter takes a primitive
	 * boolean, so null cannot be passed back through it.
	 */
	public Boolean getMultipleConfigurationContainer(EObject eObject);
	public void setMultipleConfigurationContainer(EObject eObject, boolean multipleConfigurationContainer);
	public EObject[] getParameters(EObject eObject);
	public EObject[] getReferences(EObject eObject);
	public EObject[] getSubContainers(EObject eObject);
	public boolean isInstanceOfParamConfContainerDef(Object object);
}
