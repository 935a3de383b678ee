/*
 * Rebuilds a port's communication specs from the interface the port provides or requires. Each
 * updateCommSpecs first clears the port's existing specs. It then creates one spec per data
 * element for a sender-receiver interface, or one per operation for a client-server interface, and
 * ties each spec to the port through its port setter. A data element's isQueued flag chooses
 * between the queued and the unqueued spec kinds, and numeric settings start at zero. A null port
 * returns at once, a port without an interface is only cleared, and an interface with no elements
 * or operations triggers an information dialog.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ComSpecs_ExtendedApi {
	/**
	 * There is no null check here, unlike in updateCommSpecs, so callers must pass a port.
	 */
	public static void clearCommSpecs(final PPortPrototype portPrototype) {
		portPrototype.getProvidedComSpecs().clear();
	}
	
	public static void updateCommSpecs(final PPortPrototype portPrototype) {
		if(portPrototype == null) {
			return;
		}
		
		// Clearing first means repeated calls do not pile up duplicate specs; each call rebuilds
		// the list from the current interface.
		clearCommSpecs(portPrototype);

		Autosar21Factory fact = Autosar21Factory.eINSTANCE;
		if(portPrototype.getProvidedInterface() != null) {
			if(portPrototype.getProvidedInterface() instanceof SenderReceiverInterface) {
				boolean created = false;
				for(DataElementPrototype dataElement : ((SenderReceiverInterface) portPrototype.getProvidedInterface()).getDataElements()) {
					// For example, with two data elements of which only the first is queued, this
					// loop produces one QueuedSenderComSpec and one UnqueuedSenderComSpec.
					if(dataElement.getIsQueued()) {
						final QueuedSenderComSpec comSpec = fact.createQueuedSenderComSpec();
						// The spec reaches the port only through this setter; nothing adds it to
						// the provided list directly.
						comSpec.setPPortPrototype(portPrototype);
						comSpec.setDataElement(Autosar21Factory.eINSTANCE.createSenderComSpecDataElement());
						comSpec.getDataElement().setDataElementPrototype(dataElement);
						comSpec.setTransmissionAcknowledge(fact.createTransmissionAcknowledgementRequest());
						// The acknowledgement timeout starts at zero.
						comSpec.getTransmissionAcknowledge().setTimeout(0.0);
						
					} else {
						UnqueuedSenderComSpec comSpec = fact.createUnqueuedSenderComSpec();
						comSpec.setPPortPrototype(portPrototype);
						comSpec.setDataElement(Autosar21Factory.eINSTANCE.createSenderComSpecDataElement());
						comSpec.getDataElement().setDataElementPrototype(dataElement);
						comSpec.setTransmissionAcknowledge(fact.createTransmissionAcknowledgementRequest());
						comSpec.getTransmissionAcknowledge().setTimeout(0.0);
					}
					created = true;
				}
				// With no data elements the port is left with no specs, and the user is told to
				// create an element first.
				if(!created) {
					// Display.getCurrent returns null off the UI thread, so this method must run
					// on the SWT UI thread.
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", 
							"Create a data element prototype before");
				}
			}
			if(portPrototype.getProvidedInterface() instanceof ClientServerInterface) {
				boolean created = false;
				for(OperationPrototype operation : ((ClientServerInterface) portPrototype.getProvidedInterface()).getOperations()) {
					ServerComSpec comSpec = fact.createServerComSpec();
					comSpec.setPPortPrototype(portPrototype);
					comSpec.setOperation(Autosar21Factory.eINSTANCE.createServerComSpecOperation());
					comSpec.getOperation().setOperationPrototype(operation);
					// Each server spec gets a queue length of zero.
					comSpec.setQueueLength(0);
					created = true;
				}
				if(!created) {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", 
							"Create an operation before");
				}
			}
		}
	}
	
	public static void clearCommSpecs(final RPortPrototype portPrototype) {
		portPrototype.getRequiredComSpecs().clear();
	}

	public static void updateCommSpecs(final RPortPrototype portPrototype) {
		if(portPrototype == null) {
			return;
		}
		
		// The required side mirrors the provided side, with receiver and client specs in place of
		// sender and server specs.
		clearCommSpecs(portPrototype);
		
		Autosar21Factory fact = Autosar21Factory.eINSTANCE;
		if(portPrototype.getRequiredInterface() != null) {
			if(portPrototype.getRequiredInterface() instanceof SenderReceiverInterface) {
				boolean created = false;
				for(DataElementPrototype dataElement : ((SenderReceiverInterface) portPrototype.getRequiredInterface()).getDataElements()) {
					if(dataElement.getIsQueued()) {
						QueuedReceiverComSpec comSpec = fact.createQueuedReceiverComSpec();
						comSpec.setDataElement(fact.createReceiverComSpecDataElement());
						comSpec.getDataElement().setDataElementPrototype(dataElement);
						comSpec.setRPortPrototype(portPrototype);
						// A queued receiver spec starts with a queue length of zero.
						comSpec.setQueueLength(0);
						
					} else {
						UnqueuedReceiverComSpec comSpec = fact.createUnqueuedReceiverComSpec();
						comSpec.setDataElement(fact.createReceiverComSpecDataElement());
						comSpec.getDataElement().setDataElementPrototype(dataElement);
						comSpec.setRPortPrototype(portPrototype);
						// An unqueued receiver spec starts with an alive timeout and resync time
						// of zero.
						comSpec.setAliveTimeout(0.0);
						comSpec.setResyncTime(0.0);
					}
					created = true;
				}
				if(!created) {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", 
							"Create a data element prototype before");
				}
			}
			if(portPrototype.getRequiredInterface() instanceof ClientServerInterface) {
				boolean created = false;
				for(OperationPrototype operation : ((ClientServerInterface) portPrototype.getRequiredInterface()).getOperations()) {
					// A client spec carries only its operation link and has no numeric settings.
					ClientComSpec comSpec = fact.createClientComSpec();
					comSpec.setRPortPrototype(portPrototype);
					comSpec.setOperation(fact.createClientComSpecOperation());
					comSpec.getOperation().setOperationPrototype(operation);
					created = true;
				}
				if(!created) {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Communication Speficication Creation", 
							"Create an operation before");
				}
				
			}
		}
	}

}
