/*
 * Groups the com specs of an assembly connector under a "Com Specs" folder and offers a create
 * action that fits the connector's interface kind. Each action name matches one of the two create
 * methods. Each method collects choices from the requester port's required interface, asks for one
 * in a dialog, and builds the com spec with an instance reference to the chosen element on the
 * requester port and component. A new com spec is attached to the connector only after a choice
 * has been made, and is then shown in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(	parents = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeItem",
		priority = 200)
public class AssemblyConnectorPrototypeComSpecsCategory extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeComSpecsCategory"; //$NON-NLS-N$
	
	@Override
	public String getText(Object element) {
		return "Com Specs"; //$NON-NLS-N$
	}
	
	@Override
	public Collection<?> getChildren(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype)assemblyConnectorPrototypeObject;
		List<ConnectorComSpec> result = new ArrayList<ConnectorComSpec>();
		// Only sender receiver and client server com specs are listed, in their stored order; any
		// other com spec kind on the connector is skipped.
		for(ConnectorComSpec ccs:assemblyConnectorPrototype.getConnectorComSpecs())
		{		
			if ( !(ccs instanceof SenderReceiverConnectorComSpec ) && !(ccs instanceof ClientServerConnectorComSpec )){
				continue;
			}
			result.add(ccs);
		}		
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)assemblyConnectorPrototypeObject;
		// No action is offered while the provider end or its port is missing, which also guards
		// the interface lookups below.
		if (ass.getProvider()==null || ass.getProvider().getPPortPrototype()==null)
				return Collections.emptyList();
		
		// The provider port's interface picks the action. A sender receiver interface gives the
		// data element variant and a client server interface gives the operation variant. Any
		// other interface, or none, gives no action.
		if ( ass.getProvider().getPPortPrototype().getProvidedInterface() instanceof SenderReceiverInterface){				
			return Arrays.asList(action("Create  Sender Receiver Connector Com Spec", "createSenderReceiverConnectorComSpec"));	
		}else if ( ass.getProvider().getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface){
			return Arrays.asList(action("Create  Client Server Connector Com Spec", "createClientServerConnectorComSpec"));
		}else
			return Collections.emptyList();			
	}
	
	public void createSenderReceiverConnectorComSpec(AssemblyConnectorPrototype currentAssemblyConnectorPrototype)
		throws OperationCanceledException {
		
		// object creation
		SenderReceiverConnectorComSpec newSenderReceiverConnectorComSpec =  CommunicationFactory.eINSTANCE.createSenderReceiverConnectorComSpec();
		
		DataElementPrototype data = null;
		List<DataElementPrototype> datas =  new ArrayList<DataElementPrototype>();
		
		// Choices come from the requester side, not from the provider port that getActions checks.
		// The list stays empty if there is no requester, no required port, or an interface that is
		// not sender receiver.
		PortInterface pi = (currentAssemblyConnectorPrototype.getRequester() == null || currentAssemblyConnectorPrototype.getRequester().getRPortPrototype() == null) ? null : currentAssemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface(); 
		
		if (pi instanceof SenderReceiverInterface){
			SenderReceiverInterface sri = (SenderReceiverInterface)pi; 
			datas.addAll(sri.getDataElements());
		}		
		
		// Starts with no selection; the validator marks an empty choice as an error in the dialog.
		ChoiceField<DataElementPrototype> fDataelements = new ChoiceField<DataElementPrototype>("data elements", data, datas) {
			@Override
			public String getText(DataElementPrototype d) {
				return AssemblyConnectorPrototypeComSpecsCategory.this.getDialogUtil().print(d);
			}
		};
		fDataelements.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		openDialog(
				CREATE_DLG,
				"Create  Sender Receiver Connector Com Spec", new IField[]{fDataelements});
		
		data = fDataelements.getValue();
		
		// If the dialog ends without a data element, an info message is issued and nothing is
		// created.
		boolean val = (data == null);
		
		if (val) {
			Ops.INFO("Canceled : no data provided");
			return;
		}
		
		// The instance reference ties the chosen data element to this connector's requester port
		// and requester component prototype.
		SenderReceiverConnectorComSpecDataElement senderReceiverConnectorComSpecDataElement = Autosar21Factory.eINSTANCE.createSenderReceiverConnectorComSpecDataElement();
		senderReceiverConnectorComSpecDataElement.setDataElementPrototype(data);
		senderReceiverConnectorComSpecDataElement.setRPortPrototype(currentAssemblyConnectorPrototype.getRequester().getRPortPrototype());
		senderReceiverConnectorComSpecDataElement.setComponentPrototype(currentAssemblyConnectorPrototype.getRequester().getComponentPrototype());		
		newSenderReceiverConnectorComSpec.setDataElement(senderReceiverConnectorComSpecDataElement);
		
		// Once in the connector's com spec list, the new spec is returned by getChildren under
		// this folder; it is then passed alone to showObjectsInView.
		currentAssemblyConnectorPrototype.getConnectorComSpecs().add(newSenderReceiverConnectorComSpec);
		showObjectsInView(Collections.singleton(newSenderReceiverConnectorComSpec));
	}
	
	
	
	/**
	 * Follows the same flow as the sender receiver variant, with choices taken from the operations
	 * of a client server required interface.
	 */
	public void createClientServerConnectorComSpec(AssemblyConnectorPrototype currentAssemblyConnectorPrototype)
		throws OperationCanceledException {
		
		// object creation
		ClientServerConnectorComSpec newClientServerConnectorComSpec =  CommunicationFactory.eINSTANCE.createClientServerConnectorComSpec();
		
		List<OperationPrototype> ops =  new ArrayList<OperationPrototype>();
		OperationPrototype op = null;
		
		// The choice list stays empty unless the requester port has a client server interface.
		PortInterface pi = (currentAssemblyConnectorPrototype.getRequester() == null || currentAssemblyConnectorPrototype.getRequester().getRPortPrototype() == null) ? null : currentAssemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface(); 
		
		if (pi instanceof ClientServerInterface){
			ClientServerInterface csi = (ClientServerInterface)pi; 
			ops.addAll(csi.getOperations());
		}		
		
		ChoiceField<OperationPrototype> fOperations = new ChoiceField<OperationPrototype>("operations", op, ops) {
			@Override
			public String getText(OperationPrototype o) {
				return AssemblyConnectorPrototypeComSpecsCategory.this.getDialogUtil().print(o);
			}
		};
		fOperations.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		openDialog(
				CREATE_DLG,
				"Create  Client Server Connector Com Spec", new IField[]{fOperations});
		
		op = fOperations.getValue();
		
		boolean val = (op == null);
		
		// A null operation ends with an info message and leaves the model untouched.
		if (val) {
			Ops.INFO("Canceled : no operation provided");
			return;
		}
		
		// Binds the chosen operation to the requester port and component; the spec is then added
		// to the connector and shown.
		ClientServerConnectorComSpecOperation clientServerConnectorComSpecOperation = Autosar21Factory.eINSTANCE.createClientServerConnectorComSpecOperation();			
		clientServerConnectorComSpecOperation.setOperationPrototype(op);
		clientServerConnectorComSpecOperation.setRPortPrototype(currentAssemblyConnectorPrototype.getRequester().getRPortPrototype());
		clientServerConnectorComSpecOperation.setComponentPrototype(currentAssemblyConnectorPrototype.getRequester().getComponentPrototype());		
		newClientServerConnectorComSpec.setOperation(clientServerConnectorComSpecOperation);		
		currentAssemblyConnectorPrototype.getConnectorComSpecs().add(newClientServerConnectorComSpec);
		showObjectsInView(Collections.singleton(newClientServerConnectorComSpec));
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
}
