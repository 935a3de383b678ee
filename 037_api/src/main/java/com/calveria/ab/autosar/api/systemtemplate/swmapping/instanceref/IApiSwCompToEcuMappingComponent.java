/*
 * Declares the API for SwCompToEcuMappingComponent objects: instance checks plus accessors for a
 * composition, an array of component prototypes and a single target prototype.
 */
package com.calveria.ab.autosar.api.systemtemplate.swmapping.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiSwCompToEcuMappingComponent extends IApiARObject {
	String TYPE_NAME = "SwCompToEcuMappingComponent";

	void assertInstanceOfSwCompToEcuMappingComponent(EObject object);

	boolean isInstanceOfSwCompToEcuMappingComponent(Object object);

	EObject getSoftwareComposition(EObject swCompToEcuMappingComponent);

	/**
	 * Returns an array, while the composition and the target prototype come back as single
	 * EObjects.
	 */
	EObject[] getComponentPrototypes(EObject swCompToEcuMappingComponent);

	EObject getTargetComponentPrototype(EObject swCompToEcuMappingComponent);

	/**
	 * Adds four feature names; swCompToImplMapping has no matching accessor declared above.
	 */
	interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		String swCompToImplMapping = "swCompToImplMapping";
		String softwareComposition = "softwareComposition";
		String componentPrototypes = "componentPrototypes";
		String targetComponentPrototype = "targetComponentPrototype";
	}
}
