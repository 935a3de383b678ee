/*
 * Regenerates a port's communication specifications from the interface the port uses, after first
 * emptying the port's existing list. Provided ports get one sender spec per data element of a
 * sender-receiver interface, or one server spec per operation of a client-server interface.
 * Required ports get the matching receiver or client specs. Each spec is tied to its port through
 * its port setter and gets zero-valued defaults. When the interface has no data elements or
 * operations, an information dialog on the current SWT display asks the user to create one first.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Utility class for com spec.
 */
public class ComSpecs_ExtendedApi {

	/**
	 * Empties the provided list without a null check; updateCommSpecs checks for null before
	 * calling it.
	 */
	public static void clearCommSpecs(PPortPrototype portPrototype) {
		portPrototype.getProvidedComSpecs().clear();
	}

	public static void updateCommSpecs(PPortPrototype portPrototype) {
		if (portPrototype == null) {
			return;
		}
		// Clearing first means repeated calls rebuild the list from scratch instead of adding a
		// second spec per element.
		clearCommSpecs(portPrototype);
		Autosar3xFactory fact = Autosar3xFactory.eINSTANCE;
		// A port without an interface ends up with an empty spec list and no message.
		if (portPrototype.getProvidedInterface() != null) {
			if (portPrototype.getProvidedInterface() instanceof SenderReceiverInterface) {
				UnqueuedSenderComSpec comSpec;
				QueuedSenderComSpec comSpecQ;
				boolean created = false;
				// One spec per data element: for an interface with element A (queued) and element
				// B (isQueued unset), A gets a QueuedSenderComSpec and B an UnqueuedSenderComSpec.
				for (DataElementPrototype dataElement : ((SenderReceiverInterface)portPrototype.getProvidedInterface()).getDataElements()) {
					// A null isQueued flag is treated as unqueued.
					if (dataElement.getIsQueued() != null && dataElement.getIsQueued()) {
						comSpecQ = fact.createQueuedSenderComSpec();
						comSpecQ.setPPortPrototype(portPrototype);
						comSpecQ.setDataElement(dataElement);
						// The acknowledgement request is attached before its timeout is set,
						// because the next line reaches it through getTransmissionAcknowledge.
						comSpecQ.setTransmissionAcknowledge(fact.createTransmissionAcknowledgementRequest());
						comSpecQ.getTransmissionAcknowledge().setTimeout(0d);
					}
					else {
						comSpec = fact.createUnqueuedSenderComSpec();
						comSpec.setPPortPrototype(portPrototype);
						comSpec.setDataElement(dataElement);
						comSpec.setTransmissionAcknowledge(fact.createTransmissionAcknowledgementRequest());
						comSpec.getTransmissionAcknowledge().setTimeout(0d);
					}
					created = true;
				}
				// Display.getCurrent() is non-null only on the SWT UI thread, so this path must
				// run there.
				if (!created) {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", "Create a data element prototype before");
				}
			}
			// This is a separate if rather than an else, so both blocks run if an interface
			// matches both types.
			if (portPrototype.getProvidedInterface() instanceof ClientServerInterface) {
				ServerComSpec comSpec;
				boolean created = false;
				for (OperationPrototype operation : ((ClientServerInterface)portPrototype.getProvidedInterface()).getOperations()) {
					comSpec = fact.createServerComSpec();
					comSpec.setPPortPrototype(portPrototype);
					comSpec.setOperation(operation);
					comSpec.setQueueLength(0); 
					created = true;
				}
				if (!created) {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", "Create an operation before");
				}
			}
		}
	}

	public static void clearCommSpecs(RPortPrototype portPrototype) {
		portPrototype.getRequiredComSpecs().clear();
	}

	/**
	 * Mirrors the provided-port version for required ports. Queued elements get a
	 * QueuedReceiverComSpec with queue length zero; the others get an UnqueuedReceiverComSpec with
	 * zero alive timeout and zero resync time.
	 */
	public static void updateCommSpecs(RPortPrototype portPrototype) {
		if (portPrototype == null) {
			return;
		}
		clearCommSpecs(portPrototype);
		Autosar3xFactory fact = Autosar3xFactory.eINSTANCE;
		if (portPrototype.getRequiredInterface() != null) {
			if (portPrototype.getRequiredInterface() instanceof SenderReceiverInterface) {
				boolean created = false;
				UnqueuedReceiverComSpec comSpec;
				QueuedReceiverComSpec comSpecQ;
				for (DataElementPrototype dataElement : ((SenderReceiverInterface)portPrototype.getRequiredInterface()).getDataElements()) {
					if (dataElement.getIsQueued() != null && dataElement.getIsQueued()) {
						comSpecQ = fact.createQueuedReceiverComSpec();
						comSpecQ.setDataElement(dataElement);
						comSpecQ.setRPortPrototype(portPrototype);
						comSpecQ.setQueueLength(0);
					}
					else {
						comSpec = fact.createUnqueuedReceiverComSpec();
						comSpec.setDataElement(dataElement);
						comSpec.setRPortPrototype(portPrototype);
						comSpec.setAliveTimeout(0d);
						comSpec.setResyncTime(0d);
					}
					created = true;
				}
				if (!created) {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", "Create a data element prototype before");
				}
			}
			if (portPrototype.getRequiredInterface() instanceof ClientServerInterface) {
				ClientComSpec comSpec;
				boolean created = false;
				// Client specs carry only the port and the operation; no timing or queue value is
				// set.
				for (OperationPrototype operation : ((ClientServerInterface)portPrototype.getRequiredInterface()).getOperations()) {
					comSpec = fact.createClientComSpec();
					comSpec.setRPortPrototype(portPrototype);
					comSpec.setOperation(operation);
					created = true;
				}
				if (!created) {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", "Create an operation before");
				}
			}
		}
	}

}
