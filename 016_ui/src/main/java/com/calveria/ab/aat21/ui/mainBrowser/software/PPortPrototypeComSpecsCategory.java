/*
 * Builds the communication-spec category of a provided port. Its children are the port's provided
 * com specs, filtered to unqueued sender, queued sender and server specs. Its actions depend on
 * the type of the port's provided interface. Both creation actions hand the port to
 * ComSpecs_ExtendedApi.updateCommSpecs, so the kind of spec produced is decided there.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComSpecs_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PPortPrototypeComSpecsCategory extends AbstractItem {
	public Collection<?> getChildren(final Object pPortPrototype) {
		final List<PPortComSpec> result = new ArrayList<PPortComSpec>();
		// Other PPortComSpec kinds are left out; the result is a new list, so changing it does not
		// alter the port.
		for (final PPortComSpec comSpec : ((PPortPrototype) pPortPrototype).getProvidedComSpecs())
			if ((comSpec instanceof UnqueuedSenderComSpec) || (comSpec instanceof QueuedSenderComSpec)
					|| (comSpec instanceof ServerComSpec))
				result.add(comSpec);
		return result;
	}


	public List<IAction> getActions(final Object pPortPrototype) {
		final List<IAction> actions = new ArrayList<IAction>();
		// For anything that is not a PPortPrototype, or a port whose interface is null or neither
		// sender-receiver nor client-server, the list stays empty.
		if (pPortPrototype instanceof PPortPrototype) {
			final PortInterface providedInterface = ((PPortPrototype) pPortPrototype).getProvidedInterface();
			if (providedInterface instanceof SenderReceiverInterface)
				actions.add(action(AatUIMessages.createComSpec_Sender, "createSenderComSpec"));
			if (providedInterface instanceof ClientServerInterface)
				actions.add(action(AatUIMessages.createComSpec_Server, "createServerComSpec"));
		}
		return actions;
	}


	public void createSenderComSpec(final PPortPrototype pPortPrototype) throws OperationCanceledException {
		ComSpecs_ExtendedApi.updateCommSpecs(pPortPrototype);
	}


	/**
	 * Same delegation as the sender action; the label chosen in getActions is the only difference.
	 */
	public void createServerComSpec(final PPortPrototype pPortPrototype) throws OperationCanceledException {
		ComSpecs_ExtendedApi.updateCommSpecs(pPortPrototype);
	}
}
