/*
 * Declares the API for SystemMapping objects, with instance checks, a single-valued accessor for
 * the system and array accessors for the software and data mappings, each taking the mapping
 * EObject as a parameter.
 */
package com.calveria.ab.autosar.api.systemtemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiSystemMapping extends IApiIdentifiable {
	String TYPE_NAME = "SystemMapping";

	void assertInstanceOfSystemMapping(EObject object);

	boolean isInstanceOfSystemMapping(Object object);

	/**
	 * Returns a single EObject, while the two accessors below return arrays for multi-valued
	 * features.
	 */
	EObject getSystem(EObject systemMapping);

	EObject[] getSwMappings(EObject systemMapping);

	EObject[] getDataMappings(EObject systemMapping);

	/**
	 * Names seven features of this type, more than the accessors above cover.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		String system = "system";
		String dataMappings = "dataMappings";
		String mappingConstraints = "mappingConstraints";
		String resourceEstimations = "resourceEstimations";
		String signalPathConstraints = "signalPathConstraints";
		String swImplMappings = "swImplMappings";
		String swMappings = "swMappings";
	}
}
