/*
 * Declares navigation over a configuration Container. A caller can step up to the parent container
 * or the module configuration, or step down to parameter values, reference values and
 * subcontainers, which come back as EObject arrays. A tree walk starts at the module's containers
 * and then recurses through getSubContainers.
 */
package com.calveria.ab.autosar.api.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiContainer extends IApiIdentifiable {

	String TYPE_NAME = "Container";

	void assertInstanceOfContainer(EObject any);
	/**
	 * The parent container; getModuleConfiguration gives the owning module instead.
	 */
	EObject getContainer(EObject element);
	EObject getModuleConfiguration(EObject element);
	EObject getDefinition(EObject element);
	EObject[] getParameterValues(EObject element);
	EObject[] getReferenceValues(EObject element);
	EObject[] getSubContainers(EObject element);
	boolean isInstanceOfContainer(Object any);
	<T> Class<T> getTypeClass();

	interface IFeaturesNames {
		static final String container = "container";
		static final String moduleConfiguration = "moduleConfiguration";
		static final String definition = "definition";
		static final String parameterValues = "parameterValues";
		/**
		 * The stored string is the plural referenceValues, unlike the constant's name.
		 */
		static final String referenceValue = "referenceValues";
		static final String subContainers = "subContainers";
	} // IFeaturesNames


}
