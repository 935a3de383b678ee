/*
 * Declares accessors for a ModuleConfiguration: its definition, its module description, its
 * implementation configuration variant as a string, and its top-level containers as an array. A
 * caller usually reaches it from IApiEcuConfiguration.getModules and descends through
 * getContainers into IApiContainer.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiModuleConfiguration extends IApiARElement {

	String TYPE_NAME = "ModuleConfiguration";

	void assertInstanceOfModuleConfiguration(EObject any);
	EObject getDefinition(EObject element);
	/**
	 * Returned as a plain String; no set of allowed values is enforced by this interface.
	 */
	String getImplementationConfigVariant(EObject element);
	EObject getModuleDescription(EObject element);
	EObject[] getContainers(EObject element);
	boolean isInstanceOfModuleConfiguration(Object any);
	<T extends EObject> Class<T> getTypeClass_ModuleConfiguration();

	/**
	 * Extends IApiIdentifiable.IFeaturesNames, so the inherited names are those of
	 * IApiIdentifiable; each value here equals its constant's name.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		static final String definition = "definition";
		static final String implementationConfigVariant = "implementationConfigVariant";
		static final String moduleDescription = "moduleDescription";
		static final String containers = "containers";
	} // IFeaturesNames


}
