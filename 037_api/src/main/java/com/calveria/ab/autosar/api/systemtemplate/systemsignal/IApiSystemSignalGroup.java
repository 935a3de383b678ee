/*
 * Declares the API for SystemSignalGroup elements, with instance checks and two array-valued
 * accessors over the signals of a group, each taking the group EObject as a parameter.
 */
package com.calveria.ab.autosar.api.systemtemplate.systemsignal;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiSystemSignalGroup extends IApiARElement {
	String TYPE_NAME = "SystemSignalGroup";

	void assertInstanceOfSystemSignalGroup(EObject object);

	boolean isInstanceOfSystemSignalGroup(Object object);

	EObject[] getContainedSignals(EObject systemSignalGroup);

	EObject[] getSystemSignals(EObject systemSignalGroup);

	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		/**
		 * Only containedSignals has a feature name; getSystemSignals has no matching constant.
		 */
		String containedSignals = "containedSignals";
	}
}
