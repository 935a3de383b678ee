/*
 * Groups the com specs of a required port in the tree and offers creating new ones according to
 * the type of the port's required interface. Only receiver and client com specs are listed, and
 * both create actions pass the port to the same shared update routine.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComSpecs_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class RPortPrototypeComSpecsCategory extends AbstractItem {

	public Collection<?> getChildren(Object rPortPrototype) {
		List<RPortComSpec> result = new ArrayList<RPortComSpec>();

		// Keeps only unqueued receiver, queued receiver and client com specs, in their original
		// order. The Object cast lets the compiler accept the ClientComSpec test whatever the
		// static relation between the two types.
		for (RPortComSpec comSpec : (((RPortPrototype) rPortPrototype).getRequiredComSpecs())) {  
			if (comSpec instanceof UnqueuedReceiverComSpec || comSpec instanceof QueuedReceiverComSpec || (Object) comSpec instanceof ClientComSpec) {
				result.add(comSpec);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object rPortPrototype) {
		List<IAction> actions = new ArrayList<IAction>();
		// A non-port argument, or a port without a required interface, gets an empty menu. A
		// sender-receiver interface adds the receiver action, and a client-server interface adds
		// the client action.
		if (rPortPrototype instanceof RPortPrototype) {
			PortInterface requiredInterface = ((RPortPrototype)rPortPrototype).getRequiredInterface();
			if (requiredInterface instanceof SenderReceiverInterface) {
				actions.add(action(AatUIMessages.createComSpec_Receiver, "createReceiverComSpec"));
			}
			if (requiredInterface instanceof ClientServerInterface) {
				actions.add(action(AatUIMessages.createComSpec_Client, "createClientComSpec"));
			}
		}
		return actions;
	}

	public void createReceiverComSpec(RPortPrototype rPortPrototype) throws OperationCanceledException {
		// The port is the only argument, so nothing here tells the update routine which of the two
		// menu actions was chosen.
		ComSpecs_ExtendedApi.updateCommSpecs(rPortPrototype);
	}

	public void createClientComSpec(RPortPrototype rPortPrototype) throws OperationCanceledException {
		ComSpecs_ExtendedApi.updateCommSpecs(rPortPrototype);
	}
}
