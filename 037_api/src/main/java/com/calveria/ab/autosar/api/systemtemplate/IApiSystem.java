/*
 * Declares the API for System elements: a type-name constant, instance checks and two accessors
 * that take the system EObject as a parameter and return a single related object each.
 */
package com.calveria.ab.autosar.api.systemtemplate;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiSystem extends IApiARElement {
	String TYPE_NAME = "System";

	void assertInstanceOfSystem(EObject object);

	boolean isInstanceOfSystem(Object object);

	EObject getMapping(EObject system);

	EObject getSoftwareComposition(EObject system);

	/**
	 * Lists four feature names, while accessors are declared above for only mapping and
	 * softwareComposition.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		String communication = "communication";
		String mapping = "mapping";
		String softwareComposition = "softwareComposition";
		String topology = "topology";
	}
}
