/*
 * Reads the parts of an autosar21 sender-receiver-to-signal mapping passed as a plain EObject: the
 * signal directly, and the data element, port prototype and component prototypes through the
 * intermediate object returned by getDataElement. The inherited data-mapping methods also apply,
 * and the type test or assertion here should come before the casting getters.
 */
package com.calveria.ab.autosar21.api.systemtemplate.datamapping;

import autosar21.system.datamapping.SenderReceiverToSignalMapping;

import com.calveria.ab.autosar.api.systemtemplate.datamapping.IApiSenderReceiverToSignalMapping;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21SenderReceiverToSignalMapping extends Api21DataMapping implements
		IApiSenderReceiverToSignalMapping {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject[] getComponentPrototypes(EObject srToSignalMapping) {
		// Each getter that goes through getDataElement() throws NullPointerException when the
		// mapping has no such intermediate object; the component prototypes are placed into a new
		// array sized to the list.
		return ((SenderReceiverToSignalMapping) srToSignalMapping).getDataElement().getComponentPrototypes().toArray(new EObject[0]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject getDataElement(EObject srToSignalMapping) {
		return ((SenderReceiverToSignalMapping) srToSignalMapping).getDataElement().getDataElement();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject getPortPrototype(EObject srToSignalMapping) {
		return ((SenderReceiverToSignalMapping) srToSignalMapping).getDataElement().getPortPrototype();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EObject getSignal(EObject srToSignalMapping) {
		return ((SenderReceiverToSignalMapping) srToSignalMapping).getSignal();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void assertInstanceOfSenderReceiverToSignalMapping(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, SenderReceiverToSignalMapping.class);	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInstanceOfSenderReceiverToSignalMapping(Object object) {
		return object instanceof SenderReceiverToSignalMapping;
	}

}
