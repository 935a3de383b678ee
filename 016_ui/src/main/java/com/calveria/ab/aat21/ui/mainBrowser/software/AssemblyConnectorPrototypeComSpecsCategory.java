/*
 * Tree category under an assembly connector that lists its sender-receiver and client-server
 * connector com specs and offers one create action, chosen by the kind of the provider port's
 * interface. Each create action gathers candidates (data elements or operations) from the
 * requester port's required interface and asks the user to pick one in a dialog. When a candidate
 * is chosen, it builds an instance reference to it through the requester's R-port and component,
 * attaches a new com spec to the connector and shows it. When nothing is chosen, it logs an info
 * message and changes nothing.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.communication.ClientServerConnectorComSpec;
import autosar21.swcomponent.communication.CommunicationFactory;
import autosar21.swcomponent.communication.ConnectorComSpec;
import autosar21.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar21.swcomponent.communication.instanceref.ClientServerConnectorComSpecOperation;
import autosar21.swcomponent.communication.instanceref.SenderReceiverConnectorComSpecDataElement;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AssemblyConnectorPrototypeComSpecsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		List<ConnectorComSpec> result = new ArrayList<ConnectorComSpec>();
		// Only the two handled com spec kinds are kept; any other ConnectorComSpec on the
		// connector is hidden from this category.
		for (ConnectorComSpec ccs : assemblyConnectorPrototype.getConnectorComSpecs()) {
			if (ccs instanceof SenderReceiverConnectorComSpec ||
				ccs instanceof ClientServerConnectorComSpec) {
				result.add(ccs);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// The action is picked from the provider's provided interface. A missing provider or
		// P-port, or an interface of neither kind (null included), yields no actions.
		if (ass.getProvider() == null || ass.getProvider().getPPortPrototype() == null)
			return Collections.emptyList();
		else if (ass.getProvider().getPPortPrototype().getProvidedInterface() instanceof SenderReceiverInterface)
			return Arrays.asList(
				action("Create  Sender Receiver Connector Com Spec", "createSenderReceiverConnectorComSpec")
			);
		else if (ass.getProvider().getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface)
			return Arrays.asList(
				action("Create  Client Server Connector Com Spec", "createClientServerConnectorComSpec")
			);
		else
			return Collections.emptyList();
	}

	/**
	 * Builds a sender-receiver com spec for one data element that the user picks from the
	 * requester's interface. The com spec is created up front but stays detached from the model
	 * until the final add.
	 */
	public void createSenderReceiverConnectorComSpec(final AssemblyConnectorPrototype currentAssemblyConnectorPrototype) throws OperationCanceledException {
		SenderReceiverConnectorComSpec newSenderReceiverConnectorComSpec = CommunicationFactory.eINSTANCE.createSenderReceiverConnectorComSpec();
		DataElementPrototype data = null;
		List<DataElementPrototype> datas = new ArrayList<DataElementPrototype>();
		// Null-safe lookup of the requester's required interface. The create methods read the
		// requester side while getActions reads the provider side, so if the two interfaces differ
		// in kind, the choice list stays empty.
		PortInterface pi = (currentAssemblyConnectorPrototype.getRequester() == null || currentAssemblyConnectorPrototype.getRequester().getRPortPrototype() == null) ? null : currentAssemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface();
		if (pi instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface)pi;
			datas.addAll(sri.getDataElements());
		}
		@SuppressWarnings("rawtypes")
		ChoiceField<DataElementPrototype> fDataelements = new ChoiceField<DataElementPrototype>("data elements", data,datas) {
			@Override
			public String getText(DataElementPrototype d) {
				return dialogUtil.print(d);
			}
		};
		// The dialog is opened before any model change, so leaving the method at this point, by
		// exception or otherwise, leaves the connector untouched.
		openDialog(CREATE_DLG, "Create  Sender Receiver Connector Com Spec", new IField[]{fDataelements});
		data = fDataelements.getValue();
		//Verification
		boolean val = data == null;
		if (val) {
			Ops.INFO("Canceled : no data provided");
		}
		if (!val) {
			// A choice can come only from datas, which is filled only when the requester and its
			// R-port exist, so the requester chain is read here without checks.
			SenderReceiverConnectorComSpecDataElement senderReceiverConnectorComSpecDataElement = Autosar21Factory.eINSTANCE.createSenderReceiverConnectorComSpecDataElement();
			senderReceiverConnectorComSpecDataElement.setDataElementPrototype(data);
			senderReceiverConnectorComSpecDataElement.setRPortPrototype(currentAssemblyConnectorPrototype.getRequester().getRPortPrototype());
			senderReceiverConnectorComSpecDataElement.setComponentPrototype(currentAssemblyConnectorPrototype.getRequester().getComponentPrototype());

			newSenderReceiverConnectorComSpec.setDataElement(senderReceiverConnectorComSpecDataElement);
			// This add is the step that puts the new com spec into the model under the connector;
			// without it the com spec is discarded.
			currentAssemblyConnectorPrototype.getConnectorComSpecs().add(newSenderReceiverConnectorComSpec);
			showObjectsInView(Collections.singleton(newSenderReceiverConnectorComSpec));
		}
	}

	/**
	 * Same flow as createSenderReceiverConnectorComSpec, but for client-server interfaces: the
	 * user picks an operation, and the com spec stores a reference to it through the requester's
	 * R-port and component.
	 */
	public void createClientServerConnectorComSpec(final AssemblyConnectorPrototype currentAssemblyConnectorPrototype) throws OperationCanceledException {
		ClientServerConnectorComSpec newClientServerConnectorComSpec = CommunicationFactory.eINSTANCE.createClientServerConnectorComSpec();
		List<OperationPrototype> ops = new ArrayList<OperationPrototype>();
		OperationPrototype op = null;
		// Any required interface that is not a ClientServerInterface leaves ops empty, so the
		// dialog offers nothing to pick.
		PortInterface pi = (currentAssemblyConnectorPrototype.getRequester() == null || currentAssemblyConnectorPrototype.getRequester().getRPortPrototype() == null) ? null : currentAssemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface();
		if (pi instanceof ClientServerInterface) {
			ClientServerInterface csi = (ClientServerInterface)pi;
			ops.addAll(csi.getOperations());
		}
		@SuppressWarnings("rawtypes")
		ChoiceField<OperationPrototype> fOperations = new ChoiceField<OperationPrototype>("operations", op,ops) {
			@Override
			public String getText(OperationPrototype o) {
				return dialogUtil.print(o);
			}
		};
		openDialog(CREATE_DLG, "Create  Client Server Connector Com Spec", new IField[]{fOperations});
		op = fOperations.getValue();
		//Verification
		boolean val =  op ==null;
		if (val) {
			Ops.INFO("Canceled : no operation provided");
		}
		if (!val) {
			ClientServerConnectorComSpecOperation clientServerConnectorComSpecOperation = Autosar21Factory.eINSTANCE.createClientServerConnectorComSpecOperation();
			clientServerConnectorComSpecOperation.setOperationPrototype(op);
			// As above, ops is non-empty only when the requester and its R-port exist, which these
			// unchecked reads rely on.
			clientServerConnectorComSpecOperation.setRPortPrototype(currentAssemblyConnectorPrototype.getRequester().getRPortPrototype());
			clientServerConnectorComSpecOperation.setComponentPrototype(currentAssemblyConnectorPrototype.getRequester().getComponentPrototype());

			newClientServerConnectorComSpec.setOperation(clientServerConnectorComSpecOperation);
			currentAssemblyConnectorPrototype.getConnectorComSpecs().add(newClientServerConnectorComSpec);
			showObjectsInView(Collections.singleton(newClientServerConnectorComSpec));
		}
	}
}
