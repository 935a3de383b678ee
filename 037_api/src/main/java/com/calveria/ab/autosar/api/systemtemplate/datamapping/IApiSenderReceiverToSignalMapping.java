/*
 * Extends IApiDataMapping, so a sender-receiver-to-signal mapping also answers getSystemMapping
 * and inherits the systemMapping feature name while adding accessors for signal, port, data
 * element and component prototypes.
 */
package com.calveria.ab.autosar.api.systemtemplate.datamapping;

import org.eclipse.emf.ecore.EObject;

public interface IApiSenderReceiverToSignalMapping extends IApiDataMapping {
	String TYPE_NAME = "SenderReceiverToSignalMapping";

	void assertInstanceOfSenderReceiverToSignalMapping(EObject object);

	boolean isInstanceOfSenderReceiverToSignalMapping(Object object);

	EObject getSignal(EObject senderReceiverToSignalMapping);

	EObject getPortPrototype(EObject senderReceiverToSignalMapping);

	EObject getDataElement(EObject senderReceiverToSignalMapping);

	/**
	 * Component prototypes come back as an array, unlike the single-valued accessors above.
	 */
	EObject[] getComponentPrototypes(EObject senderReceiverToSignalMapping);

	/**
	 * Only dataElement and signal get feature-name constants here, not the port or component
	 * prototypes.
	 */
	interface IFeaturesNames extends IApiDataMapping.IFeaturesNames {
		String dataElement = "dataElement";
		String signal = "signal";
	}
}
