/*
 * Presents a physical channel in the communication matrix tree as "name (cluster name)" and offers
 * actions that create frame, I-PDU and I-signal triggerings on it. getChildren builds a flattened
 * view of the channel's triggerings that hides the ones listed under a parent triggering. The
 * create methods gather candidates from the model, delegate dialogs and construction to the
 * extended API helpers, then show the new object and call refreshAll. createCommand intercepts add
 * requests so that a single I-signal triggering added to the channel gets a short name unique
 * across all three triggering lists.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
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

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.LinCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
 * The parent entries use the same ID form as this class's own ID constant.
 */
@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCommunicationCategory," +
    "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemComMatrixCategory}" }, extendedClasses = { PhysicalChannel.class })
public class ComMatrixPhysicalChannelItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ComMatrixPhysicalChannelItem";

    public boolean isSortedAlphabetically() {
        return true;
    }

    @Override
    public String getText(Object object) {
        PhysicalChannel pc = (PhysicalChannel) object;

        // Precondition: the channel must belong to a cluster, otherwise this call chain throws a
        // NullPointerException; getActions relies on the same.
        return pc.getShortName() + " (" + pc.getCommunicationCluster().getShortName() + ")";
    }

    // Children are built in two add-then-remove rounds. First, frame and I-PDU triggerings are
    // added, and every I-PDU triggering listed for a frame triggering is removed. Then I-signal
    // triggerings are added, and every one listed for any I-PDU triggering of the channel, hidden
    // or not, is removed. Example: frame F lists P1, P2 is loose, signal S1 is listed by P1 and S2
    // is loose; the result is F, P2, S2.
    public Collection<?> getChildren(Object object) {
        PhysicalChannel physicalChannel = (PhysicalChannel) object;

        List<Object> objs = new ArrayList<Object>();

        objs.addAll(physicalChannel.getFrameTriggerings());
        objs.addAll(physicalChannel.getIPduTriggerings());

        // removeAll drops every equal occurrence, so an I-PDU triggering listed by several frames
        // is hidden entirely.
        for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
            objs.removeAll(FrameTriggering_ExtendedApi.getIPduTriggerings(ft));
        }

        objs.addAll(physicalChannel.getISignalTriggerings());
        for (IPduTriggering iPduTriggering : physicalChannel.getIPduTriggerings()) {
            objs.removeAll(IPduTriggering_ExtendedApi.getISignalTriggering(iPduTriggering));
        }

        return objs;
    }

    @Override
    public List<IAction> getActions(Object object) {
        PhysicalChannel physicalChannel = (PhysicalChannel) object;

        List<IAction> actions = new ArrayList<IAction>();

        // The second argument of each action equals the name of a public method of this class that
        // takes the channel, so the two must be renamed together.
        IAction createFrameTriggeringAction = action("Create Frame Triggering", "createFrameTriggering",
                "/icons/CanFrameTriggering.gif");
        // This compares exact runtime classes, so frame creation is greyed out only for a cluster
        // of the plain CommunicationClusterImpl type; a cluster of any subclass keeps it enabled.
        if (physicalChannel.getCommunicationCluster().getClass() == CommunicationClusterImpl.class) {
            createFrameTriggeringAction.setEnabled(false);
        }
        actions.add(createFrameTriggeringAction);
        actions.add(action("Create IPdu Triggering", "createIPduTriggering"));
        actions.add(action("Create ISignal Triggering", "createISignalTriggering"));
        return actions;
    }

    public void createFrameTriggeringOLD(PhysicalChannel current) throws OperationCanceledException {
        FrameTriggering newFrameTriggering = FrameTriggering_ExtendedApi.createFrameTriggering(current, getDialogUtil());

        showObjectsInView(Collections.singleton(newFrameTriggering));
    }

    public void createFrameTriggering(PhysicalChannel current) throws OperationCanceledException {
        FrameTriggering newFrameTriggering = FrameTriggering_ExtendedApi.createFrameTriggering(current, getDialogUtil());

        showObjectsInView(Collections.singleton(newFrameTriggering));
        refreshAll();
    }

    // Candidates are gathered before the operation runs: all I-PDUs found from the channel,
    // sorted, plus, as default ports, every IPduPort among the port instances of the connectors
    // returned for this channel.
    public void createIPduTriggering(final PhysicalChannel current) throws OperationCanceledException {
        List<IPdu> ipdus = ARPackageUtil.getAllIdentifiablesSorted(current, IPdu.class);

        final List<IPduPort> defaultIPduPorts = new ArrayList<IPduPort>();
        for (CommunicationConnector commconnector : PhysicalChannel_ExtendedApi.getConnectorsOn(current)) {
            for (CommConnectorPort connectorport : commconnector.getEcuCommPortInstances()) {
                if (connectorport instanceof IPduPort) {
                    defaultIPduPorts.add((IPduPort) connectorport);
                }
            }
        }

        // Creation runs as an AbstractEMFOperation on the channel's transactional editing domain
        // and goes through that domain's operation history. The model change therefore happens
        // inside a transaction, and canUndo lets it be undone from the history.
        TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(current);
        AbstractEMFOperation o = new AbstractEMFOperation(editingDomain, "createIPduTriggering",
                WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
            @Override
            protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                // The anonymous class captures current, ipdus and the port list, so they must stay
                // effectively final.
                IPduTriggering iPduTriggering = IPduTriggering_ExtendedApi.createIPduTriggering(current, ipdus, defaultIPduPorts,
                        getDialogUtil());
                showObjectsInView(Collections.singleton(iPduTriggering));
                return Status.OK_STATUS;
            }

            @Override
            public boolean canUndo() {
                return true;
            }
        };

        // An ExecutionException from the history is caught and nothing is reported, so refreshAll
        // below runs whether or not the operation succeeded.
        try {
            WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(o, new NullProgressMonitor(), null);
        } catch (ExecutionException e) {
        }

        refreshAll();
    }

    // Collects ports the same way as for I-PDUs, but keeps SignalPort instances. The helper
    // returns a list of triggerings and is called directly, outside any AbstractEMFOperation.
    public void createISignalTriggering(PhysicalChannel current) throws OperationCanceledException {
        List<ISignal> isigs = ARPackageUtil.getAllIdentifiablesSorted(current, ISignal.class);

        final List<SignalPort> defaultSignalPorts = new ArrayList<SignalPort>();
        for (CommunicationConnector commconnector : PhysicalChannel_ExtendedApi.getConnectorsOn(current)) {
            for (CommConnectorPort connectorport : commconnector.getEcuCommPortInstances()) {
                if (connectorport instanceof SignalPort) {
                    defaultSignalPorts.add((SignalPort) connectorport);
                }
            }
        }
        List<ISignalTriggering> newISignalTriggering = ISignalTriggering_ExtendedApi.createSeveralISignalTriggering(current, null,
                isigs, defaultSignalPorts);
        showObjectsInView(Collections.singleton(newISignalTriggering));

        refreshAll();
    }

    public void linScheduleTableManager(PhysicalChannel current) {
        LinCluster_ExtendedApi.openLinScheduleTablesManager(current);
    }

    // Any AddCommand, whatever feature its parameter names, becomes an add to the channel's
    // I-signal triggerings; every other command class goes to the superclass.
    @Override
    public Command createCommand(Object commandOwner, final EditingDomain domain, Class<? extends Command> commandClass,
            CommandParameter commandParameter) {
        if (commandClass == AddCommand.class) {
            // The assert runs only with assertions enabled; otherwise a wrong owner shows up as a
            // ClassCastException when the command is built or executed.
            assert commandOwner instanceof PhysicalChannel;

            ISignalTriggering spec = null;
            // previous is set only when the collection is a non-empty List whose first element is
            // an ISignalTriggering. Any other collection leaves it null, which makes doCanExecute
            // refuse the command.
            if (commandParameter.getCollection() instanceof List<?> && !commandParameter.getCollection().isEmpty()
                    && ((List<?>) commandParameter.getCollection()).get(0) instanceof ISignalTriggering) {
                spec = (ISignalTriggering) ((List<?>) commandParameter.getCollection()).get(0);
            }
            final ISignalTriggering previous = spec;

            return new AddCommand(domain, (EObject) commandOwner,
                    CoretopologyPackage.eINSTANCE.getPhysicalChannel_ISignalTriggerings(), commandParameter.getCollection(), -1) {

                public void doExecute() {
                    // Each I-signal triggering is renamed before it is added, and other objects
                    // are skipped. The name set is rebuilt for every object from all three lists,
                    // so triggerings added earlier in this loop are counted too.
                    for (Object object : collection) {
                        if (object instanceof ISignalTriggering) {
                            ISignalTriggering ist = (ISignalTriggering) object;
                            // checks the shortname
                            Set<String> shortNames = new HashSet<String>();
                            for (FrameTriggering element : ((PhysicalChannel) owner).getFrameTriggerings()) {
                                shortNames.add(element.getShortName());
                            }
                            for (IPduTriggering element : ((PhysicalChannel) owner).getIPduTriggerings()) {
                                shortNames.add(element.getShortName());
                            }
                            for (ISignalTriggering element : ((PhysicalChannel) owner).getISignalTriggerings()) {
                                shortNames.add(element.getShortName());
                            }
                            ist.setShortName(getValidShortName(ist, shortNames));
                            ((PhysicalChannel) owner).getISignalTriggerings().add(ist);
                        }
                    }

                    refreshAll();
                }

                // Appends a counter starting at 0 to the original name until no clash remains.
                // Example: for name Trig with Trig and Trig0 taken, it tries Trig0, then Trig1,
                // and returns Trig1. An unused name is returned unchanged.
                protected String getValidShortName(Identifiable identifiable, Set<String> shortNames) {
                    String initialShortName = identifiable.getShortName();
                    String shortName = new String(initialShortName);

                    int suffix = 0;
                    while (shortNames.contains(shortName)) {
                        shortName = initialShortName + suffix;
                        suffix++;
                    }

                    return shortName;
                }

                // Redo repeats the whole execute step, so the short name is computed again against
                // the channel's current contents.
                public void doRedo() {
                    doExecute();
                }

                public Collection<?> doGetAffectedObjects() {
                    return collection;
                }

                // Since previous is set only when a first element exists, this accepts exactly one
                // element, and that element must be an ISignalTriggering.
                public boolean doCanExecute() {
                    if (collection != null && previous != null && collection.size() <= 1) {
                        return true;
                    } else {
                        return false;
                    }
                }

            };
        }

        return super.createCommand(commandOwner, domain, commandClass, commandParameter);
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/PhysicalChannel.gif";
    }
}
