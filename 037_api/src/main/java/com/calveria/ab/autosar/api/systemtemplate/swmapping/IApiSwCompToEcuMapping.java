/*
 * Declares the API for SwCompToEcuMapping objects, with instance checks, a single-valued accessor
 * for the owning system mapping and an array accessor for the mapped components, each taking the
 * mapping EObject as a parameter.
 */
package com.calveria.ab.autosar.api.systemtemplate.swmapping;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiSwCompToEcuMapping extends IApiIdentifiable {
	String TYPE_NAME = "SwCompToEcuMapping";

	void assertInstanceOfSwCompToEcuMapping(EObject object);

	boolean isInstanceOfSwCompToEcuMapping(Object object);

	EObject getSystemMapping(EObject swCompToEcuMapping);

	EObject[] getComponents(EObject swCompToEcuMapping);

	/**
	 * ecuInstance is named here as a feature although no accessor for it is declared.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		String systemMapping = "systemMapping";
		String components = "components";
		String ecuInstance = "ecuInstance";
	}
}
