/*
 * Lists the communication clusters of a system topology type and offers four actions that create a
 * CAN bus, a FlexRay cluster, a LIN sub-bus or an unspecified connection inside it. Every creator
 * runs the same sequence. It makes the element with TopologyFactory and opens a dialog for its
 * short name. It then sets the name, computes identifiers and adds the element to the topology's
 * cluster list. Finally it creates the element's physical channel and reveals it. The four differ
 * only in element type and dialog title, so a change to the sequence must be repeated in each one.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.CANBus;
import autosar21.system.topology.FlexrayCluster;
import autosar21.system.topology.LINSubBus;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyFactory;
import autosar21.system.topology.UnspecifiedConnection;

import com.calveria.ab.aat21.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SystemTopologyTypeCommunicationClustersCategory extends
        AbstractItem {

    @Override
    public Collection<?> getChildren(Object systemTopologyTypeObject) {
        SystemTopologyType systemTopologyType = (SystemTopologyType) systemTopologyTypeObject;
        // Returns the topology's own cluster list, which the creators below append to.
        return systemTopologyType.getCommunicationClusters();
    }

    @Override
    public List<IAction> getActions(Object systemTopologyTypeObject) {
        // The second string of each action is, in exact spelling, the name of one of the public
        // create methods below.
        return Arrays.<IAction> asList(
                action("Create CAN Bus", "createCANBus"),
                action("Create FLEXRAY Cluster", "createFLEXRAYCluster"),
                action("Create LINSUB Bus", "createLINSUBBus"),
                action("Create Unspecified Connection",
                        "createUnspecifiedConnection"));
    }

    public void createCANBus(final SystemTopologyType currentSystemTopologyType)
            throws OperationCanceledException {
        final CANBus newCANBus = TopologyFactory.eINSTANCE.createCANBus();

        // The short-name field receives the identifiables of this topology type, not of a package
        // as in the System creators.
        final TextField fShortName = UiUtil.createShortNameTextField(
                newCANBus.getShortName(),
                IdentifiableUtil21.getIdentifiables(currentSystemTopologyType));

        openDialog(CREATE_DLG, "Create CAN Bus", new IField[] { fShortName });

        // Reached only if openDialog returns normally. A thrown OperationCanceledException leaves
        // the topology without the new bus and with no physical channel created.
        newCANBus.setShortName(fShortName.getValue());

        IdentifiableUtil21.computeIdentifiers(newCANBus);

        // The bus is added to the topology before its physical channel is created, so
        // createPhysicalChannel receives a cluster that is already part of the model.
        currentSystemTopologyType.getCommunicationClusters().add(newCANBus);
        
        PhysicalChannel_ExtendedApi.createPhysicalChannel(newCANBus);
        
        showObjectsInView(Collections.singleton(newCANBus));
    }

    public void createFLEXRAYCluster(
            final SystemTopologyType currentSystemTopologyType)
            throws OperationCanceledException {
        final FlexrayCluster newFlexrayCluster = TopologyFactory.eINSTANCE
                .createFlexrayCluster();

        final TextField fShortName = UiUtil
                .createShortNameTextField(
                        newFlexrayCluster.getShortName(),
                        IdentifiableUtil21
                                .getIdentifiables(currentSystemTopologyType));

        openDialog(CREATE_DLG, "Create FLEXRAY Cluster", new IField[] { fShortName });

        // Same steps and order as for the CAN bus: name, identifiers, add to clusters, then create
        // the physical channel.
        newFlexrayCluster.setShortName(fShortName.getValue());

        IdentifiableUtil21.computeIdentifiers(newFlexrayCluster);

        currentSystemTopologyType.getCommunicationClusters().add(
                newFlexrayCluster);
        
        PhysicalChannel_ExtendedApi.createPhysicalChannel(newFlexrayCluster);

        showObjectsInView(Collections.singleton(newFlexrayCluster));
    }

    public void createLINSUBBus(
            final SystemTopologyType currentSystemTopologyType)
            throws OperationCanceledException {
        final LINSubBus newLINSubBus = TopologyFactory.eINSTANCE
                .createLINSubBus();

        final TextField fShortName = UiUtil.createShortNameTextField(
                newLINSubBus.getShortName(),
                IdentifiableUtil21.getIdentifiables(currentSystemTopologyType));

        openDialog(CREATE_DLG, "Create LINSUB Bus", new IField[] { fShortName });

        // Same order as the other creators. The name is set before computeIdentifiers, and the bus
        // joins the cluster list before its channel is created.
        newLINSubBus.setShortName(fShortName.getValue());

        IdentifiableUtil21.computeIdentifiers(newLINSubBus);

        currentSystemTopologyType.getCommunicationClusters()
                .add(newLINSubBus);

        PhysicalChannel_ExtendedApi.createPhysicalChannel(newLINSubBus);
        
        showObjectsInView(Collections.singleton(newLINSubBus));
    }

    public void createUnspecifiedConnection(
            final SystemTopologyType currentSystemTopologyType)
            throws OperationCanceledException {
        final UnspecifiedConnection newUnspecifiedConnection = TopologyFactory.eINSTANCE
                .createUnspecifiedConnection();

        final TextField fShortName = UiUtil
                .createShortNameTextField(
                        newUnspecifiedConnection.getShortName(),
                        IdentifiableUtil21
                                .getIdentifiables(currentSystemTopologyType));

        openDialog(CREATE_DLG, "Create Unspecified Connection", new IField[] { fShortName });

        // Runs only after the dialog returns normally, then follows the same name, identifier, add
        // and channel order as the other three creators.
        newUnspecifiedConnection.setShortName(fShortName.getValue());

        IdentifiableUtil21.computeIdentifiers(newUnspecifiedConnection);

        currentSystemTopologyType.getCommunicationClusters().add(
                newUnspecifiedConnection);

        PhysicalChannel_ExtendedApi.createPhysicalChannel(newUnspecifiedConnection);
        
        showObjectsInView(Collections.singleton(newUnspecifiedConnection));
    }
}
