/*
 * Supplies the "Receivers" folder under a cluster signal, whose children are the signal's
 * receivers. Its one action opens a dialog with an optional timeout and a multi-select list of
 * ports, then builds a ClusterSignalReceiver with one communication-port wrapper for each selected
 * port. The candidate ports come from the receivers of the frame that carries the signal's PDU
 * prototype. So this dialog only offers ports that already receive that frame.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.ClusterSignalReceiver;
import autosar21.system.systemsignal.SystemsignalFactory;
import autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = { ClusterSignalClusterSignalsItem.ID }, priority = 100)
/**
 * The class which provides the functionalities to manipulate the category Receivers in the cluster signal element.
 */
public class ClusterSignalReceiversCategory extends AbstractItem
{
    /**
     * The ID of this class.
     */
    public static final String ID
        = "com.calveria.ab.aat21.ui.mainBrowser.system.ClusterSignalReceiversCategory";

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getChildren(java.lang.Object)
     */
    @Override
    public Collection<?> getChildren(final Object clusterSignalObject)
    {
        ClusterSignal clusterSignal = (ClusterSignal) clusterSignalObject;

        // The signal's own receiver list is returned directly, so receivers added by the create
        // action show up here.
        return clusterSignal.getReceivers();
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getActions(java.lang.Object)
     */
    @Override
    public List<IAction> getActions(final Object clusterSignalObject)
    {
        // "createClusterSignalReceiver" is the same as the name of the handler method below.
        return Arrays.asList(new IAction[] {this.action("Create Cluster Signal Receiver", "createClusterSignalReceiver")});
    }

    /**
     * Creates a new clusterSignalReceiver.
     *
     * @param currentClusterSignal The current clusterSignal.
     *
     * @throws OperationCanceledException if the dialog is canceled.
     */
    public void createClusterSignalReceiver(final ClusterSignal currentClusterSignal) throws OperationCanceledException
    {
        // The receiver is built first and added to the signal only at the end, so the model stays
        // unchanged if the dialog throws.
        ClusterSignalReceiver newClusterSignalReceiver = SystemsignalFactory.eINSTANCE.createClusterSignalReceiver();

        // The text is checked with the shared double validator, and setOptional below lets an
        // empty field through.
        TextField fTimeout = new TextField("time out (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());

        fTimeout.setOptional(true);

        List<ECUCommunicationPortInstance> temp = new ArrayList<ECUCommunicationPortInstance>();

        // The path is signal, then PDU prototype, then frame, then frame receivers; each
        // FrameReceiver adds one entry, so a frame with two receivers lists two ports.
        for (FrameReceiver fr : currentClusterSignal.getPDUPrototype().getFrame().getReceivers())
        {

            temp.add(fr.getEcuCommunicationPortInstance());
        }

        final ListField<ECUCommunicationPortInstance> fCommunicationports
            = new ListField<ECUCommunicationPortInstance>("communication ports", temp)
        {

            @Override
            public String getText(final ECUCommunicationPortInstance e)
            {

                return getDialogUtil().print(e);
            }
        };

        // Ten rows are visible and several ports may be selected; selecting none is also accepted.
        fCommunicationports.setNumLines(10);
        fCommunicationports.setMultiple(true);

        this.openDialog(CREATE_DLG, "Create Cluster Signal Receiver", new IField[] {fTimeout, fCommunicationports});

        // The list variable is reused to hold only the ports the user selected.
        temp = fCommunicationports.getSelections();

        // the time out is optional and may be left empty
        String timeout = fTimeout.getValue();
        // A null or empty timeout leaves the receiver's timeout unset.
        if (timeout != null && timeout.length() > 0)
        {
            // The text is parsed with Double's string constructor; for example, "0.5" becomes 0.5.
            newClusterSignalReceiver.setTimeout(new Double(timeout));
        }

        // Each selected port gets its own new communication-port wrapper; with no selection, the
        // receiver is added without ports.
        for (ECUCommunicationPortInstance ecpi : temp)
        {
            ClusterSignalReceiverCommunicationPort clusterSignalReceiverCommunicationPort = Autosar21Factory.eINSTANCE.createClusterSignalReceiverCommunicationPort();


            clusterSignalReceiverCommunicationPort.setEcuCommunicationPortInstance(ecpi);

            newClusterSignalReceiver.getCommunicationPorts().add(clusterSignalReceiverCommunicationPort);
        }

        // The receiver is attached only once it is fully built.
        currentClusterSignal.getReceivers().add(newClusterSignalReceiver);

        this.showObjectsInView(Collections.singleton(newClusterSignalReceiver));
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getImageName(java.lang.Object).
     */
    @Override
    public String getImageName(final Object element)
    {
        return "/icons/full/obj16/Folder.gif";
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getText(java.lang.Object).
     */
    @Override
    public String getText(final Object element)
    {
        return "Receivers";
    }
}
