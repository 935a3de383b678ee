/*
 * Declares the API for CommunicationMatrixType elements: a type-name constant, the assert and
 * boolean instance checks, and an array accessor for the frames of a given matrix object.
 */
package com.calveria.ab.autosar.api.systemtemplate.communication;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiCommunicationMatrixType extends IApiARElement {
	String TYPE_NAME = "CommunicationMatrixType";

	void assertInstanceOfCommunicationMatrixType(EObject object);

	boolean isInstanceOfCommunicationMatrixType(Object object);

	EObject[] getFrames(EObject communicationMatrixType);

	/**
	 * Only frames has an accessor here; the other three names are exposed just as strings.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		String communicationCluster = "communicationCluster";
		String frames = "frames";
		String linSchedulingTables = "linSchedulingTables";
		String systemTopologyType = "systemTopologyType";
	}
}
