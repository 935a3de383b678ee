/*
 * Supplies the "Transmitter" folder under a cluster signal, which shows the signal's transmitter
 * if it has one. Creating a transmitter asks the user nothing. It follows the signal to its PDU
 * prototype, then to the frame, then to the frame's transmitter, and copies that transmitter's ECU
 * communication port. If the frame has no transmitter or no port, an info message is shown and the
 * model is left unchanged.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.ClusterSignalTransmitter;
import autosar21.system.systemsignal.SystemsignalFactory;
import autosar21.system.systemsignal.instanceref.ClusterSignalTransmitterCommunicationPort;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree( parents = { ClusterSignalClusterSignalsItem.ID } )
/**
 * The class which provides the functionalities to manipulate the category Transmitter in the cluster signal element.
 */
public class ClusterSignalTransmitterCategory extends AbstractItem
{

    /**
     * The ID of this class.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ClusterSignalTransmitterCategory";

    /**
     * Constructor.
     */
    public ClusterSignalTransmitterCategory()
    {
        super();
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getChildren(java.lang.Object)
     */
    @Override
    public Collection<?> getChildren(final Object clusterSignalObject)
    {
        ClusterSignal clusterSignal = (ClusterSignal) clusterSignalObject;
        // The single transmitter reference is wrapped in a list, so the folder is empty rather
        // than null when it is unset.
        List<ClusterSignalTransmitter> result = new ArrayList<ClusterSignalTransmitter>();

        if (clusterSignal.getTransmitter() != null)
        {

            result.add(clusterSignal.getTransmitter());
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getActions(java.lang.Object)
     */
    @Override
    public List<IAction> getActions(final Object clusterSignalObject)
    {

        // "createClusterSignalTransmitter" is the same as the name of the handler method below.
        return Arrays.asList(new IAction[] {this.action("Create Cluster Signal Transmitter", "createClusterSignalTransmitter")});
    }

    /**
     * Creates a new clusterSignalTransmitter.
     *
     * @param currentClusterSignal The current clusterSignal.
     *
     * @throws OperationCanceledException if the operation is canceled.
     */
    public void createClusterSignalTransmitter(final ClusterSignal currentClusterSignal) throws OperationCanceledException
    {
        // Both links must exist; for example, a frame whose transmitter has no port goes to the
        // info branch.
        if (currentClusterSignal.getPDUPrototype().getFrame().getTransmitter() != null
                && currentClusterSignal.getPDUPrototype().getFrame().getTransmitter().getEcuCommunicationPortInstance() != null)
        {
            ClusterSignalTransmitter newClusterSignalTransmitter = SystemsignalFactory.eINSTANCE.createClusterSignalTransmitter();
            ClusterSignalTransmitterCommunicationPort clusterSignalTransmitterCommunicationPort = Autosar21Factory.eINSTANCE.createClusterSignalTransmitterCommunicationPort();

            newClusterSignalTransmitter.setCommunicationPort(clusterSignalTransmitterCommunicationPort);
            // The same port instance the frame's transmitter refers to is stored here, not the
            // frame transmitter itself, so changing the frame's transmitter later does not change
            // this reference.
            clusterSignalTransmitterCommunicationPort.setEcuCommunicationPortInstance(currentClusterSignal.getPDUPrototype().getFrame().getTransmitter().getEcuCommunicationPortInstance());

            // Any transmitter the signal already has is replaced without asking the user.
            currentClusterSignal.setTransmitter(newClusterSignalTransmitter);

            this.showObjectsInView(Collections.singleton(newClusterSignalTransmitter));
        }
        else
        {
            // Only a message is shown here, and nothing in the model is created or changed.
            this.getDialogUtil().info("Cannot create a ClusterSignalTransmitter: the frame does not reference a transmitter");
        }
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
        return "Transmitter";
    }

}
