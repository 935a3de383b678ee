/*
 * Tree node under an assembly connector that lists its sender-receiver and client-server com
 * specs, and offers to create the kind matching the provider port's interface. Each create method
 * reads candidates from the requester port's required interface: data elements or operations. The
 * user picks one in a dialog. With a selection, it is wrapped into a new com spec that is appended
 * to the connector and shown in the view. With no selection, an info message is logged and the
 * model is left unchanged.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.communication.ClientServerConnectorComSpec;
import autosar20.swcomponent.communication.CommunicationFactory;
import autosar20.swcomponent.communication.ConnectorComSpec;
import autosar20.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar20.swcomponent.communication.instanceref.ClientServerConnectorComSpecOperation;
import autosar20.swcomponent.communication.instanceref.SenderReceiverConnectorComSpecDataElement;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.PortInterface;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.Ops;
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
		// Only the two handled com spec kinds are listed; any other ConnectorComSpec subtype stays
		// in the model but is hidden here.
		for (ConnectorComSpec ccs : assemblyConnectorPrototype
				.getConnectorComSpecs()) {
			if ((ccs instanceof SenderReceiverConnectorComSpec)
					|| (ccs instanceof ClientServerConnectorComSpec)) {
				result.add(ccs);
			}
		}

		return result;
	}

	@Override
	public List<IAction> getActions(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;

		// Without a provider or its port there is no interface to decide on, so no action is
		// offered.
		if (ass.getProvider() == null || ass.getProvider().getPPortPrototype() == null)
			return Collections.<IAction>emptyList();

		// The provider's provided interface picks the action: a sender-receiver interface gives
		// the sender-receiver create action, a client-server one gives the client-server action,
		// and any other or null interface gives none.
		if (ass
				.getProvider()
				.getPPortPrototype()
				.getProvidedInterface() instanceof SenderReceiverInterface)
			return Arrays.asList(action(
					"Create  Sender Receiver Connector Com Spec",
					"createSenderReceiverConnectorComSpec"));
		else if (ass
				.getProvider()
				.getPPortPrototype()
				.getProvidedInterface() instanceof ClientServerInterface) {
			return Arrays.asList(action(
					"Create  Client Server Connector Com Spec",
					"createClientServerConnectorComSpec"));
		}
		return Collections.<IAction>emptyList();
	}

	public void createSenderReceiverConnectorComSpec(
			AssemblyConnectorPrototype currentAssemblyConnectorPrototype)
			throws OperationCanceledException {
		SenderReceiverConnectorComSpec newSenderReceiverConnectorComSpec = CommunicationFactory.eINSTANCE
				.createSenderReceiverConnectorComSpec();
		DataElementPrototype data = null;

		List<DataElementPrototype> datas = new ArrayList<DataElementPrototype>();
		// Candidates come from the requester side, not the provider used to choose the action. A
		// missing requester or requester port leaves pi null, so the choice list stays empty.
		PortInterface pi = (currentAssemblyConnectorPrototype.getRequester() == null || currentAssemblyConnectorPrototype.getRequester().getRPortPrototype() == null) ? null : currentAssemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface();
		// A required interface that is not sender-receiver also leaves the choice list empty.
		if (pi instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface) pi;
			datas.addAll(sri.getDataElements());
		}

		ChoiceField<DataElementPrototype> fDataelements = new ChoiceField<DataElementPrototype>(
				"data elements", data, datas) {
			@Override
			public String getText(DataElementPrototype d) {
				// Entries are labelled through the enclosing item's inherited dialogUtil printer.
				return AssemblyConnectorPrototypeComSpecsCategory.this.dialogUtil.print(d);
			}
		};

		openDialog(CREATE_DLG,
				"Create  Sender Receiver Connector Com Spec", new IField[] { fDataelements });

		// Read values
		data = fDataelements.getValue();

		// A null selection, for example from an empty choice list, counts as a cancel. The info
		// message is logged and the freshly created com spec is dropped without touching the
		// connector.
		boolean val = data == null;
		if (val)
			Ops.INFO("Canceled : no data provided");
		else {
			// The chosen data element is wrapped in its own reference object, which is then set on
			// the com spec.
			SenderReceiverConnectorComSpecDataElement senderReceiverConnectorComSpecDataElement = Autosar20Factory.eINSTANCE
					.createSenderReceiverConnectorComSpecDataElement();
			senderReceiverConnectorComSpecDataElement
					.setDataElementPrototype(data);
			// update model
			newSenderReceiverConnectorComSpec
					.setDataElement(senderReceiverConnectorComSpecDataElement);

			// update model
			currentAssemblyConnectorPrototype.getConnectorComSpecs().add(
					newSenderReceiverConnectorComSpec);

			showObjectsInView(Collections.singleton(newSenderReceiverConnectorComSpec));
		}
	}

	public void createClientServerConnectorComSpec(
			AssemblyConnectorPrototype currentAssemblyConnectorPrototype)
			throws OperationCanceledException {
		ClientServerConnectorComSpec newClientServerConnectorComSpec = CommunicationFactory.eINSTANCE
				.createClientServerConnectorComSpec();

		List<OperationPrototype> ops = new ArrayList<OperationPrototype>();
		OperationPrototype op = null;

		// Same lookup as above, but operations are offered only when the requester's required
		// interface is client-server.
		PortInterface pi = (currentAssemblyConnectorPrototype.getRequester() == null || currentAssemblyConnectorPrototype.getRequester().getRPortPrototype() == null) ? null : currentAssemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface();
		if (pi instanceof ClientServerInterface) {
			ClientServerInterface csi = (ClientServerInterface) pi;
			ops.addAll(csi.getOperations());
		}

		ChoiceField<OperationPrototype> fOperations = new ChoiceField<OperationPrototype>(
				"operations", op, ops) {
			@Override
			public String getText(OperationPrototype o) {
				return AssemblyConnectorPrototypeComSpecsCategory.this.dialogUtil.print(o);
			}
		};

		openDialog(CREATE_DLG,
				"Create  Client Server Connector Com Spec", new IField[] { fOperations });

		// Read values
		op = fOperations.getValue();

		// With no operation chosen, only an info message is logged and the connector is left
		// unchanged.
		boolean val = op == null;
		if (val)
			Ops.INFO("Canceled : no operation provided");
		else {
			// The chosen operation is wrapped in its own reference object, which is then set on
			// the com spec.
			ClientServerConnectorComSpecOperation clientServerConnectorComSpecOperation = Autosar20Factory.eINSTANCE
					.createClientServerConnectorComSpecOperation();
			clientServerConnectorComSpecOperation.setOperationPrototype(op);
			// update model
			newClientServerConnectorComSpec
					.setOperation(clientServerConnectorComSpecOperation);

			// update model
			currentAssemblyConnectorPrototype.getConnectorComSpecs().add(
					newClientServerConnectorComSpec);

			showObjectsInView(Collections.singleton(newClientServerConnectorComSpec));
		}
	}

}
