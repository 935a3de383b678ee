/*
 * Contract for module definitions, the top-level element that owns container definitions and lists
 * configuration variants. Containers can be added but not removed here, supported variants can be
 * both added and removed as Enumerator values, and the implemented variant is read as a String. A
 * refined module definition can be read as an EObject.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>ModuleDef</em></code></b>
*/
public interface IApiModuleDef
extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement
, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity
{
	public static interface IFeaturesNames
	extends com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement.IFeaturesNames
	, com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfMultiplicity.IFeaturesNames
	{
		/**
		 * Key for the module definition read through getRefinedModuleDef.
		 */
		String refinedModuleDef = "refinedModuleDef";
		String containers = "containers";
		String implementationConfigVariant = "implementationConfigVariant";
		String supportedConfigVariant = "supportedConfigVariant";
	}
 
	public static final String TYPE_NAME = "ModuleDef";

	public void assertInstanceOfModuleDef(EObject eObjectToBeTested);
	/**
	 * Only adding is offered; this interface has no method to remove a container.
	 */
	public void addContainer(EObject eObject, EObject eObjectToAdd);
	public EObject[] getContainers(EObject eObject);
	/**
	 * Returned as a String, while supported variants are handled as Enumerator values.
	 */
	public String getImplementationConfigVariant(EObject eObject);
	/**
	 * Adds or removes one Enumerator value in the many-valued supported-variant feature;
	 * getSupportedConfigVariant returns the current values as an array.
	 */
	public void addSupportedConfigVariant(EObject eObject, org.eclipse.emf.common.util.Enumerator value);
	public void removeSupportedConfigVariant(EObject eObject, org.eclipse.emf.common.util.Enumerator value);
	public org.eclipse.emf.common.util.Enumerator[] getSupportedConfigVariant(EObject eObject);
	public EObject getRefinedModuleDef(EObject eObject);
	public boolean isInstanceOfModuleDef(Object object);
	/**
	 * T is inferred from the caller's target type, so the signature does not check that the
	 * returned class really matches T.
	 */
	public <T extends EObject> Class<T> getTypeClass();
}
