/*
 * Drives a physical channel node in the ComMatrix tree. It decides which triggerings appear
 * directly under the channel, offers actions to create frame, IPdu and ISignal triggerings, and
 * handles pasting of frame triggerings. The creation work is delegated to the _ExtendedApi
 * helpers, which receive the inherited dialogUtil, and the three methods bound to actions then
 * show the new object with showObjectsInView and call refreshAll. IPdu triggering creation alone
 * runs as an undoable EMF operation on the channel's workspace editing domain.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.fibex.fibexcore.coretopology.impl.CommunicationClusterImpl;

import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.LinCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.IAction;

/**
 * This class is responsible for handling the different actions in the ComMatrix.
 */
public class ComMatrixPhysicalChannelItem extends AbstractItem {

	/**
	 * Gets the name of the Physical Channel.
	 * 
	 * @param object the PhysicalChannel which name is returned.
	 * @return the PhysicalChannel short name as its name in the ComMatrix.
	 */
	@Override
	public String getText(Object object) {
		return ((PhysicalChannel) object).getShortName();
	}
	
	public Collection<?> getChildren(Object object) {
		PhysicalChannel physicalChannel = (PhysicalChannel) object;
		List<Object> objs = new ArrayList<Object>();

		objs.addAll(physicalChannel.getFrameTriggerings());
		objs.addAll(physicalChannel.getIPduTriggerings());
		// IPduTriggerings of a FrameTriggering are shown under that FrameTriggering.
		for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
			objs.removeAll(FrameTriggering_ExtendedApi.getIPduTriggerings(ft));
		}

		objs.addAll(physicalChannel.getISignalTriggerings());
		// ISignalTriggerings of an IPduTriggering are shown under that IPduTriggering.
		for (IPduTriggering t : physicalChannel.getIPduTriggerings()) {
			objs.removeAll(IPduTriggering_ExtendedApi.getISignalTriggering(t));
		}
		return objs;
	}
	
	@Override
	public List<IAction> getActions(Object object) {
		PhysicalChannel physicalChannel  = (PhysicalChannel) object;
		List<IAction> actions = new ArrayList<IAction>();

		IAction createFrameTriggeringAction = action("Create Frame Triggering", "createFrameTriggering"); //$NON-NLS-1$ //$NON-NLS-2$

		// This compares the exact runtime class, so only a cluster that is a plain
		// CommunicationClusterImpl disables the action, and any subclass instance keeps it
		// enabled. The disabled action is still added to the list.
		if (physicalChannel.getCommunicationCluster().getClass() == CommunicationClusterImpl.class) {
			createFrameTriggeringAction.setEnabled(false);
		}

		actions.add(createFrameTriggeringAction);
		actions.add(action("Create IPdu Triggering", "createIPduTriggering"));
		actions.add(action("Create ISignal Triggering", "createISignalTriggering"));
		
		return actions;
	}

	public void createFrameTriggeringOLD(PhysicalChannel current) throws OperationCanceledException {
		FrameTriggering newFrameTriggering = FrameTriggering_ExtendedApi.createFrameTriggering(current, dialogUtil);
		showObjectsInView(Collections.singleton(newFrameTriggering));
	}

	/**
	 * If the helper throws OperationCanceledException, neither showObjectsInView nor refreshAll is
	 * reached.
	 */
	public void createFrameTriggering(final PhysicalChannel current) throws OperationCanceledException {
		FrameTriggering newFrameTriggering = FrameTriggering_ExtendedApi.createFrameTriggering(current, dialogUtil);
		showObjectsInView(Collections.singleton(newFrameTriggering));
		refreshAll();
	}

	public void createIPduTriggering(final PhysicalChannel current) throws OperationCanceledException {
		// The candidate IPdus and the default ports are gathered before the operation is built,
		// and they are final because the anonymous operation's doExecute reads them.
		final List<IPdu> ipdus =  ARPackageUtil.getAllIdentifiablesSorted(current, IPdu.class);

		//Default IPduPorts
		final List<IPduPort> defaultIPduPorts = new ArrayList<IPduPort>();
		// The default ports are the IPduPort instances among the ECU comm ports of every connector
		// on the channel, collected in connector order.
		for (CommunicationConnector commconnector : PhysicalChannel_ExtendedApi.getConnectorsOn(current)) {
			for (CommConnectorPort connectorport : commconnector.getEcuCommPortInstances()) {
				if (connectorport instanceof IPduPort) {
					defaultIPduPorts.add((IPduPort) connectorport);
				}
			}
		}

		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(current);
		// Executing an AbstractEMFOperation through the domain's operation history runs the
		// creation in a transaction and records it in the history, and canUndo returning true
		// keeps it undoable.
		AbstractEMFOperation o = new AbstractEMFOperation(editingDomain, "createIPduTriggering", WorkspaceTransactionUtil.getDefaultTransactionOptions()) { //$NON-NLS-1$

			protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				IPduTriggering iPduTriggering = IPduTriggering_ExtendedApi.createIPduTriggering(current, ipdus, defaultIPduPorts, dialogUtil);
				showObjectsInView(Collections.singleton(iPduTriggering));
				return Status.OK_STATUS;
			}

			public boolean canUndo() {
				return true;
			}
		};

		try {
			WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(o, new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
		}
		refreshAll();
	}

	public void createISignalTriggering(final PhysicalChannel current) throws OperationCanceledException {

		List<ISignal> isigs = ARPackageUtil.getAllIdentifiablesSorted(current, ISignal.class);

		//Default Signal ports
		List<SignalPort> defaultSignalPorts = new ArrayList<SignalPort>();
		for (CommunicationConnector commconnector : PhysicalChannel_ExtendedApi.getConnectorsOn(current)) {
			for (CommConnectorPort connectorport : commconnector.getEcuCommPortInstances()) {
				if (connectorport instanceof SignalPort) {
					defaultSignalPorts.add((SignalPort) connectorport);
				}
			}
		}

		// ISignal triggerings are created without an explicit operation, and the helper returns a
		// list, so several triggerings may come from one call using the sorted ISignals and the
		// default SignalPorts.
		List<ISignalTriggering> newISignalTriggering = ISignalTriggering_ExtendedApi.createSeveralISignalTriggering(current, null, isigs, defaultSignalPorts);
		showObjectsInView(Collections.singleton(newISignalTriggering));
		refreshAll();
	}

	public void linScheduleTableManager(PhysicalChannel current) {
		LinCluster_ExtendedApi.openLinScheduleTablesManager(current);
	}

	@Override
	public Command createCommand(Object commandOwner,EditingDomain domain,Class< ? extends Command> commandClass,CommandParameter commandParameter) {
		// Only AddCommand is customised; any other command class falls through to the inherited
		// createCommand.
		if (commandClass == AddCommand.class) {
			assert commandOwner instanceof PhysicalChannel;
			FrameTriggering spec = null;
			// When the pasted collection is a non-empty List whose first element is a
			// FrameTriggering, that element is handed to CopyPasteAddCommand as the previous
			// value; in all other cases null is passed.
			if(commandParameter.getCollection() instanceof List  &&
					!commandParameter.getCollection().isEmpty() && 
					( (List) commandParameter.getCollection()).get(0) instanceof FrameTriggering) spec= (FrameTriggering) ( (List) commandParameter.getCollection()).get(0);
					final FrameTriggering previous = spec;
					return new CopyPasteAddCommand(domain, (EObject)commandOwner, 
							CoretopologyPackage.eINSTANCE.getPhysicalChannel_FrameTriggerings(),commandParameter.getCollection(), -1, previous){
				@SuppressWarnings("unchecked")
				public void doExecute() {
					// Each FrameTriggering in the pasted collection is appended to the owner
					// channel and then passed to copyActionOn with that channel and dialogUtil.
					// Other objects are ignored, and the tree is refreshed once after the loop.
					for (Object object : collection) {
						if(object instanceof FrameTriggering){
							FrameTriggering frm = (FrameTriggering)object;
							((PhysicalChannel)owner).getFrameTriggerings().add(frm);
							FrameTriggering_ExtendedApi.copyActionOn(frm, (PhysicalChannel)owner, dialogUtil);						
						}			
					}
					refreshAll();
				}
			};
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}
}
