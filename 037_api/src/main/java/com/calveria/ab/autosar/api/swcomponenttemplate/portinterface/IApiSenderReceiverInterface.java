package com.calveria.ab.autosar.api.swcomponenttemplate.portinterface;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Sender-receiver port interface that returns its data elements and mode groups as arrays. It also
 * declares a type check and a generic type-class accessor whose caller picks T.
 */
public interface IApiSenderReceiverInterface extends IApiPortInterface {
	public static final String TYPE_NAME = "SenderReceiverInterface";
	public void assertInstanceOfSenderReceiverInterface(EObject current);
	public EObject[] getDataElements(EObject current);
	public EObject[] getModeGroups(EObject current);
	public boolean isInstanceOfSenderReceiverInterface(Object objectToTest);
	<T extends EObject> Class<T> getTypeClass_SenderReceiverInterface();
	/**
	 * Extends IApiARElement.IFeaturesNames rather than the port interface's names, so isService is
	 * not reachable through this nested interface.
	 */
	public interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		public static final String dataElements = "dataElements";
		public static final String modeGroups = "modeGroups";
	}
}
