/*
 * Shows a SystemTopologyType's communication clusters as one tree folder and offers four create
 * actions, one for each cluster kind. Each create method follows the same sequence: it builds an
 * empty element from TopologyFactory and asks for its short name in a dialog. It then applies the
 * name, computes identifiers and appends the element to the topology's communication clusters.
 * Finally it gives the element a default physical channel and reveals it in the view. The tree
 * hands this node the SystemTopologyType itself, so every method either casts its argument to that
 * type or takes it directly.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.CANBus;
import autosar21.system.topology.FlexrayCluster;
import autosar21.system.topology.LINSubBus;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyFactory;
import autosar21.system.topology.UnspecifiedConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Placed under the topologies item by referring to that class's ID constant instead of repeating
 * the string.
 */
@Tree(parents = SystemTopologyTypeTopologiesItem.ID)
public class SystemTopologyTypeCommunicationClustersCategory extends
		AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemTopologyTypeCommunicationClustersCategory";

	@Override
	public Collection<?> getChildren(Object systemTopologyTypeObject) {
		SystemTopologyType systemTopologyType = (SystemTopologyType) systemTopologyTypeObject;
		// The topology's cluster collection is returned as the model gives it, unfiltered, so all
		// four kinds created below appear here together.
		return systemTopologyType.getCommunicationClusters();
	}

	@Override
	public List<IAction> getActions(Object systemTopologyTypeObject) {
		// Each action's second argument matches the name of one public create method below, and
		// each of those methods takes a SystemTopologyType, the same object this node receives.
		return Arrays.asList(action("Create CAN Bus", "createCANBus"),
				action("Create FLEXRAY Cluster", "createFLEXRAYCluster"),
				action("Create LINSUB Bus", "createLINSUBBus"),
				action("Create Unspecified Connection", "createUnspecifiedConnection"));
	}

	@SuppressWarnings("unused")
	public void createCANBus(SystemTopologyType currentSystemTopologyType)
			throws OperationCanceledException {
		CANBus newCANBus = TopologyFactory.eINSTANCE.createCANBus();
		// The name field starts from the factory's default short name and is given the
		// identifiables already under this topology type; all four create methods pass the same
		// set.
		TextField fShortName = UiUtil.createShortNameTextField(
				newCANBus.getShortName(),
				IdentifiableUtil21
						.getIdentifiables(currentSystemTopologyType));
		// The composite field wraps the name field together with the new element and its parent,
		// and only the composite's value is read back after the dialog.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newCANBus, currentSystemTopologyType, fShortName, this);
		// No model change happens before this call returns, so if openDialog throws, including the
		// declared OperationCanceledException, the new bus is dropped and the topology is left as
		// it was.
		openDialog(CREATE_DLG, "Create CAN Bus",
				new IField[] { shortNameAndPackageFields });
		newCANBus.setShortName(shortNameAndPackageFields.getValue());
		// Identifiers are computed once the final short name is set and before the bus joins the
		// topology.
		IdentifiableUtil21.computeIdentifiers(newCANBus);
		currentSystemTopologyType.getCommunicationClusters().add(newCANBus);
		// Set the default -sub-element
		PhysicalChannel_ExtendedApi.createPhysicalChannel(newCANBus);
		showObjectsInView(Collections.singleton(newCANBus));
	}

	@SuppressWarnings("unused")
	public void createFLEXRAYCluster(SystemTopologyType currentSystemTopologyType)
			throws OperationCanceledException {
		// Same sequence as createCANBus; only the factory method, the dialog title and the element
		// type differ.
		FlexrayCluster newFlexrayCluster = TopologyFactory.eINSTANCE
				.createFlexrayCluster();
		TextField fShortName = UiUtil.createShortNameTextField(
				newFlexrayCluster.getShortName(),
				IdentifiableUtil21
						.getIdentifiables(currentSystemTopologyType));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newFlexrayCluster, currentSystemTopologyType, fShortName, this);
		openDialog(CREATE_DLG, "Create FLEXRAY Cluster",
				new IField[] { shortNameAndPackageFields });
		newFlexrayCluster.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newFlexrayCluster);
		currentSystemTopologyType.getCommunicationClusters().add(newFlexrayCluster);
		// Set the default -sub-element
		PhysicalChannel_ExtendedApi.createPhysicalChannel(newFlexrayCluster);
		showObjectsInView(Collections.singleton(newFlexrayCluster));
	}
	
	@SuppressWarnings("unused")
	public void createLINSUBBus(SystemTopologyType currentSystemTopologyType)
			throws OperationCanceledException {
		// Same sequence again, for a LIN sub-bus.
		LINSubBus newLINSubBus = TopologyFactory.eINSTANCE
				.createLINSubBus();
		TextField fShortName = UiUtil.createShortNameTextField(
				newLINSubBus.getShortName(),
				IdentifiableUtil21
						.getIdentifiables(currentSystemTopologyType));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newLINSubBus, currentSystemTopologyType, fShortName, this);
		openDialog(CREATE_DLG, "Create LINSUB Bus",
				new IField[] { shortNameAndPackageFields });
		newLINSubBus.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newLINSubBus);
		currentSystemTopologyType.getCommunicationClusters().add(newLINSubBus);
		// Set the default -sub-element
		PhysicalChannel_ExtendedApi.createPhysicalChannel(newLINSubBus);
		showObjectsInView(Collections.singleton(newLINSubBus));
	}
	
	@SuppressWarnings("unused")
	public void createUnspecifiedConnection(SystemTopologyType currentSystemTopologyType)
			throws OperationCanceledException {
		// Same sequence again; this kind also receives a default physical channel.
		UnspecifiedConnection newUnspecifiedConnection = TopologyFactory.eINSTANCE
				.createUnspecifiedConnection();
		TextField fShortName = UiUtil.createShortNameTextField(
				newUnspecifiedConnection.getShortName(),
				IdentifiableUtil21
						.getIdentifiables(currentSystemTopologyType));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newUnspecifiedConnection, currentSystemTopologyType, fShortName, this);
		openDialog(CREATE_DLG, "Create Unspecified Connection",
				new IField[] { shortNameAndPackageFields });
		newUnspecifiedConnection.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newUnspecifiedConnection);
		currentSystemTopologyType.getCommunicationClusters().add(newUnspecifiedConnection);
		// Set the default -sub-element
		PhysicalChannel_ExtendedApi.createPhysicalChannel(newUnspecifiedConnection);
		showObjectsInView(Collections.singleton(newUnspecifiedConnection));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Communication Clusters";
	}

}
