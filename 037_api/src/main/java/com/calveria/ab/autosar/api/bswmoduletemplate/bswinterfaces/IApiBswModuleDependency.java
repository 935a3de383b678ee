/*
 * Declares only type checks for BswModuleDependency elements, with no feature getters. Its
 * features are exposed solely as name strings, for code that looks features up by name.
 */
package com.calveria.ab.autosar.api.bswmoduletemplate.bswinterfaces;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiBswModuleDependency extends IApiIdentifiable {

	String TYPE_NAME = "BswModuleDependency";

	void assertInstanceOfBswModuleDependency(EObject any);
	boolean isInstanceOfBswModuleDependency(Object any);

	/**
	 * These strings are the only way this interface exposes the dependency's four features.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		static final String targetModuleId = "targetModuleId";
		static final String requiredEntries = "requiredEntries";
		static final String expectedCallbacks = "expectedCallbacks";
		static final String serviceItems = "serviceItems";
	} // IFeaturesNames


}
