/*
 * Produces one-line descriptions of communication specifications by extending the EMF type switch
 * for that package. Each com-spec case joins a fixed label, the printed operation or data element
 * prototype, and the short name of the related port or connector prototype in parentheses, using
 * "?" wherever that port or connector reference is null. Nested values such as operations,
 * prototypes and timeouts are printed through iPrint, which sends them back to the shared instance
 * so that the print service for their own package formats them. ARObject falls back to the
 * infrastructure print service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.ClientServerConnectorComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model swcomponenttemplate_communication
 */
class Swcomponenttemplate_CommunicationPrintService extends
		autosar21.swcomponent.communication.util.CommunicationSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	@Override
	public String caseServerComSpec(ServerComSpec object) {
		// Example: an operation printing as op1 on provided port PP gives "Server Com Spec: op1
		// (prov port: PP)"; when there is no port prototype the tail becomes "(prov port: ?)".
		return new StringBuilder()
			.append("Server Com Spec: ")
			.append(iPrint(object.getOperation()))
			.append(" (prov port: ")
			.append(object.getPPortPrototype() == null ? "?" : object.getPPortPrototype().getShortName())
			.append(")").toString();
	}
	
	@Override
	public String caseClientComSpec(ClientComSpec object) {
		return new StringBuilder()
			.append("Client Com Spec: ")
			.append(iPrint(object.getOperation()))
			.append(" (req port: ")
			.append(object.getRPortPrototype() == null ? "?" : object.getRPortPrototype().getShortName())
			.append(")").toString();
	}
	
	@Override
	public String caseClientServerConnectorComSpec(ClientServerConnectorComSpec object) {
		// Unlike the client and server cases, the parenthesised name here is the assembly
		// connector prototype's short name, even though it is labelled port.
		return new StringBuilder()
			.append("Client Server Operation: ")
			.append(iPrint(object.getOperation()))
			.append(" (port: ")
			.append(object.getAssemblyConnectorPrototype() == null ? "?" : object.getAssemblyConnectorPrototype().getShortName())
			.append(")").toString();
	}
	
	@Override
	public String caseQueuedReceiverComSpec(QueuedReceiverComSpec object) {
		// The data element reference is checked for null before its prototype is read, and when it
		// is null the "?" text is what gets handed to iPrint. The cast gives the conditional the
		// type Object, so the iPrint(Object) overload is the one called.
		return new StringBuilder()
			.append("Queued Receiver Com Spec: ")
			.append(iPrint(object.getDataElement() == null ? "?" : (Object) object.getDataElement().getDataElementPrototype()))
			.append(" (req port: ")
			.append(object.getRPortPrototype() == null ? "?" : object.getRPortPrototype().getShortName())
			.append(")").toString();
	}
	
	@Override
	public String caseUnqueuedReceiverComSpec(UnqueuedReceiverComSpec object) {
		return new StringBuilder()
			.append("Unqueued Receiver Com Spec: ")
			.append(iPrint(object.getDataElement() == null ? "?" : (Object) object.getDataElement().getDataElementPrototype()))
			.append(" (req port: ")
			.append(object.getRPortPrototype() == null ? "?" : object.getRPortPrototype().getShortName())
			.append(")").toString();
	}

	/**
	 * Sender specs report the provided port and receiver specs the required port; the other steps
	 * match the receiver cases.
	 */
	@Override
	public String caseQueuedSenderComSpec(QueuedSenderComSpec object) {
		return new StringBuilder()
			.append("Queued Sender Com Spec: ")
			.append(iPrint(object.getDataElement() == null ? "?" : (Object) object.getDataElement().getDataElementPrototype()))
			.append(" (prov port: ")
			.append(object.getPPortPrototype() == null ? "?" : object.getPPortPrototype().getShortName())
			.append(")").toString();
	}

	@Override
	public String caseUnqueuedSenderComSpec(UnqueuedSenderComSpec object) {
		return new StringBuilder()
			.append("Unqueued Sender Com Spec: ")
			.append(iPrint(object.getDataElement() == null ? "?" : (Object) object.getDataElement().getDataElementPrototype()))
			.append(" (prov port: ")
			.append(object.getPPortPrototype() == null ? "?" : object.getPPortPrototype().getShortName())
			.append(")").toString();
	}

	@Override
	public String caseTransmissionAcknowledgementRequest(TransmissionAcknowledgementRequest object) {
		// A missing timeout is replaced by "?" before printing instead of null being passed to
		// iPrint.
		return new StringBuilder()
			.append("Transmission Acknowledgement Request: ")
			.append(iPrint(object.getTimeout() == null ? "?" : (Object) object.getTimeout()))
			.toString();
	}

	/**
	 * Do print with object.
	 *
	 * @param object
	 *            the object
	 *
	 * @return the string
	 */
	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Do print with collection.
	 *
	 * @param collection
	 *            the collection
	 *
	 * @return the string
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer buffer = new StringBuffer();
		for (Object object : collection) {
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(iPrint(object));
		}
		return buffer.toString();
	}

	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
