/*
 * Describes the communication specifications of component ports. Each string has a label, then the
 * printed operation, data element or timeout, then the port's short name in parentheses, with ?
 * when the port is absent. Nested values are printed through iPrint, which goes back to the shared
 * instance, so an element from any package is rendered by its own printer. ARObject is the only
 * case forwarded to another package's printer.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.communication.util.CommunicationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Swcomponenttemplate_CommunicationPrintService extends CommunicationSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}

	@Override
	public String caseServerComSpec(ServerComSpec object) {
		// Example: an operation printed as "getValue" on provided port "PP1" yields "Server Com
		// Spec: getValue (prov port: PP1)". With no provided port, the tail reads "(prov port:
		// ?)".
		return "Server Com Spec: "+iPrint(object.getOperation())+ " "+"(prov port: "+(object.getPPortPrototype()==null?"?":object.getPPortPrototype().getShortName())+")";
	}

	@Override
	public String caseClientComSpec(ClientComSpec object) {
		// Client specs name the required port instead of the provided one, labelled "req port".
		return "Client Com Spec: "+iPrint(object.getOperation())+ " "+"(req port: "+(object.getRPortPrototype()==null?"?":object.getRPortPrototype().getShortName())+")";
    }

	@Override
	public String caseQueuedReceiverComSpec(QueuedReceiverComSpec object) {
		// The port test keeps getShortName from being called on a missing port. Receivers show the
		// required port, while the sender cases below show the provided port.
		return "Queued Receiver Com Spec: "+iPrint(object.getDataElement()==null?"?":object.getDataElement())+ " "+"(req port: "+(object.getRPortPrototype()==null?"?":object.getRPortPrototype().getShortName())+")";
    }

	@Override
	public String caseUnqueuedReceiverComSpec(UnqueuedReceiverComSpec object) {
		return "Unqueued Receiver Com Spec: "+iPrint(object.getDataElement()==null?"?":object.getDataElement())+ " "+"(req port: "+(object.getRPortPrototype()==null?"?":object.getRPortPrototype().getShortName())+")";
    }

	@Override
	public String caseQueuedSenderComSpec(QueuedSenderComSpec object) {
		return "Queued Sender Com Spec: "+iPrint(object.getDataElement()==null?"?":object.getDataElement())+ " "+"(prov port: "+(object.getPPortPrototype()==null?"?":object.getPPortPrototype().getShortName())+")";
	}

	@Override
	public String caseUnqueuedSenderComSpec(UnqueuedSenderComSpec object) {
		return "Unqueued Sender Com Spec: "+iPrint(object.getDataElement()==null?"?":object.getDataElement())+ " "+"(prov port: "+(object.getPPortPrototype()==null?"?":object.getPPortPrototype().getShortName())+")";
	}

	@Override
	public String caseTransmissionAcknowledgementRequest(
			TransmissionAcknowledgementRequest object) {
		// The timeout is rendered by whichever printer the shared instance picks for its type, and
		// no port is printed for this case.
		return "Transmission Acknowledgement Request: "+iPrint(object.getTimeout()==null?"?":object.getTimeout());
	}

	private static String iPrint(Object o) {return instance.print(o);}
	/**
	 * Overloads are resolved at compile time: a call takes this version only when the argument's
	 * declared type is a Collection, otherwise it takes the single-object version.
	 */
	private static String iPrint(Collection< ? > l) {
		StringBuffer res=new StringBuffer();
		for(Object o:l) {
			if (res.length()>0)
				res.append(", ");
			res.append(iPrint(o));
		}
		return res.toString();
	}

	// inherited cases are delegated to the print service of their own package
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
} //switch
