/*
 * Declares the base API for DataMapping objects, which IApiSenderReceiverToSignalMapping extends,
 * with instance checks and an accessor for the owning system mapping.
 */
package com.calveria.ab.autosar.api.systemtemplate.datamapping;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiDataMapping extends IApiARObject {
	String TYPE_NAME = "DataMapping";

	void assertInstanceOfDataMapping(EObject object);

	boolean isInstanceOfDataMapping(Object object);

	EObject getSystemMapping(EObject dataMapping);

	interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		String systemMapping = "systemMapping";
	}
}
