/*
 * Supplies the "Topology" node under a package in the main browser tree. Its children are the
 * package's communication clusters, and its actions create CAN, FlexRay, LIN or generic
 * communication clusters or compute Com processing periods for ECU instances. Each public
 * createX(Object) entry point resolves an ARPackage from its argument and passes it to the
 * matching doCreateX method. The single-cluster creators build the element, ask for a name in a
 * dialog, place it in a package and compute identifiers, while the several-cluster creators leave
 * building to the extended APIs. Every creation path then gives each new cluster one physical
 * channel through addPhysicalChannel and shows the result in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.system.CanCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.CommunicationCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.FlexrayCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.LinCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Registered under the package item with priority 100 and limited to FileDelegatingItemProvider
 * delegation. The second argument of each action(...) call below names a public method of this
 * class, for example createSeveralCanClusters.
 */
@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem" },
priority = 100, onlyDelegatings = {FileDelegatingItemProvider.class }
)
public class ARPackageSystemTopologyCategory extends AutosarCategory {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemTopologyCategory";

	@Override
	public Collection<?> doGetChildren(Object pack) {
		// The cast assumes the tree passes an ARPackage; any other parent object throws
		// ClassCastException.
		ARPackage currentPackage = (ARPackage) pack;
		// CanCluster, FlexrayCluster and LinCluster are all used as CommunicationCluster in this
		// class, so clusters of every kind are listed under this one node.
		return ARPackageUtil.getElementsForType(currentPackage, CommunicationCluster.class);
	}

	@Override
	public List<IAction> getActions(Object currentARPackage) {


		// ECU instances are collected here only to decide whether the compute action is enabled.
		// The scan uses the package from getPackageFromProject, not the currentARPackage argument,
		// and looks only at CAN clusters.
		List<EcuInstance> ecuinsts = new ArrayList<EcuInstance>();

		for (CanCluster cancluster : ARPackageUtil.getAllElementsIn(getPackageFromProject(), CanCluster.class)) {
			for (PhysicalChannel pc : cancluster.getPhysicalChannels()) {
				for (EcuInstance ecuinst : PhysicalChannel_ExtendedApi.getEcuInstancesOn(pc)) {
					ecuinsts.add(ecuinst);
				}
			}
		}

		// Kept in its own variable so it can be disabled after the list is built.
		IAction actionComputeComProcessingPeriods = action("Compute Com Processing Period in EcuInstances",
				"computeComProcessingPeriods");

		// Only the several-cluster creators and the compute action are offered; the single
		// creators such as createCanCluster get no action here. Arrays.asList returns a fixed-size
		// list, so callers cannot add to it.
		List<IAction> actions = Arrays.asList(action("Create Can Clusters", "createSeveralCanClusters"),
				action("Create Flexray Clusters", "createSeveralFlexrayClusters"),
				action("Create Lin Clusters", "createSeveralLinClusters"),
				action("Create Communication Clusters", "createSeveralCommunicationClusters"),
				actionComputeComProcessingPeriods);

		// If no CAN channel has a connected ECU, the action stays in the menu but is disabled.
		if (ecuinsts.isEmpty()) {
			actionComputeComProcessingPeriods.setEnabled(false);
		}

		return actions;
	}

	// Resolves the package the same way as the createX dispatchers and gathers every ECU instance
	// on the physical channels of the package's CAN clusters. It then has EcuInstance_ExtendedApi
	// compute each one's Com processing period. For an argument that is neither an ARPackage nor
	// an IProject, the package stays null and is still passed on.
	public void computeComProcessingPeriods(Object object) {
		ARPackage currentARPackage = null;
		if (object instanceof ARPackage) {
			currentARPackage = (ARPackage) object;
		} else if (object instanceof IProject) {
			currentARPackage = getPackageFromProject();
		}

		List<EcuInstance> ecuinsts = new ArrayList<EcuInstance>();

		for (CanCluster cancluster : ARPackageUtil.getAllElementsIn(currentARPackage, CanCluster.class)) {
			for (PhysicalChannel pc : cancluster.getPhysicalChannels()) {
				for (EcuInstance ecuinst : PhysicalChannel_ExtendedApi.getEcuInstancesOn(pc)) {
					ecuinsts.add(ecuinst);
				}
			}
		}

		// An ECU connected to two CAN channels appears twice in the list, so its period is
		// computed twice.
		for (EcuInstance ecuinst : ecuinsts) {
			EcuInstance_ExtendedApi.computeComProcessingPeriod(ecuinst);
		}

	}


	// Builds one CAN cluster through a create dialog. openDialog runs before any name or package
	// is assigned, so if it ends with OperationCanceledException the new cluster is never named,
	// placed or added.
	public void doCreateCanCluster(ARPackage currentPackage) throws OperationCanceledException {

		CanCluster newCluster = Autosar3xFactory.eINSTANCE.createCanCluster();

		TextField fShortName = UiUtil.createShortNameTextField(newCluster.getShortName(), IdentifiableUtil30
				.getIdentifiables(currentPackage));
		// The composite field holds the short-name text field, the new cluster and currentPackage;
		// its getValue() supplies the final short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCluster, currentPackage,
				fShortName, this);

		openDialog(CREATE_DLG, "Create Can Cluster", new IField[] { shortNameAndPackageFields });

		// The name and the package (the one chosen in the dialog, else currentPackage) are set
		// before identifiers are computed. The cluster is then given its first channel.
		newCluster.setShortName(shortNameAndPackageFields.getValue());
		if (newCluster.getARPackage() == null) {
			newCluster.setARPackage(currentPackage);
		}
		IdentifiableUtil30.computeIdentifiers(newCluster);
		newCluster.getARPackage().getElements().add(newCluster);

		// Runs after setShortName, so the channel name is built from the final cluster name.
		addPhysicalChannel(newCluster);

		showObjectsInView(Collections.singleton(newCluster));
	}

	// Creates clusters in bulk through CanCluster_ExtendedApi and this item's dialog utility, then
	// gives each one a physical channel. An empty list adds nothing and is returned unchanged.
	public List<CanCluster> doCreateSeveralCanClusters(ARPackage currentARPackage) throws OperationCanceledException {

		List<CanCluster> newCanCluster = CanCluster_ExtendedApi.createSeveralCanClusters(currentARPackage,
				getDialogUtil());

		for (CommunicationCluster newCluster : newCanCluster) {
			addPhysicalChannel(newCluster);
		}

		showObjectsInView(Collections.singleton(newCanCluster));

		return newCanCluster;
	}

	// Same steps as doCreateCanCluster, producing a FlexRay cluster: dialog, name, package
	// fallback, identifiers, insertion, one channel and a view update.
	public void doCreateFlexrayCluster(ARPackage currentPackage) throws OperationCanceledException {

		FlexrayCluster newCluster = Autosar3xFactory.eINSTANCE.createFlexrayCluster();

		TextField fShortName = UiUtil.createShortNameTextField(newCluster.getShortName(), IdentifiableUtil30
				.getIdentifiables(currentPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCluster, currentPackage,
				fShortName, this);

		openDialog(CREATE_DLG, "Create Flexray Cluster", new IField[] { shortNameAndPackageFields });

		newCluster.setShortName(shortNameAndPackageFields.getValue());
		if (newCluster.getARPackage() == null) {
			newCluster.setARPackage(currentPackage);
		}
		IdentifiableUtil30.computeIdentifiers(newCluster);
		newCluster.getARPackage().getElements().add(newCluster);

		addPhysicalChannel(newCluster);

		showObjectsInView(Collections.singleton(newCluster));
	}

	// Bulk FlexRay counterpart of doCreateSeveralCanClusters.
	public List<FlexrayCluster> doCreateSeveralFlexrayClusters(ARPackage currentARPackage) throws OperationCanceledException {

		List<FlexrayCluster> newFlexrayCluster = FlexrayCluster_ExtendedApi.createSeveralFlexrayClusters(currentARPackage,
				getDialogUtil());

		for (CommunicationCluster newCluster : newFlexrayCluster) {
			addPhysicalChannel(newCluster);
		}

		showObjectsInView(Collections.singleton(newFlexrayCluster));

		return newFlexrayCluster;
	}

	// Same steps as doCreateCanCluster, producing a LIN cluster with one physical channel.
	public void doCreateLinCluster(ARPackage currentPackage) throws OperationCanceledException {

		LinCluster newCluster = Autosar3xFactory.eINSTANCE.createLinCluster();

		TextField fShortName = UiUtil.createShortNameTextField(newCluster.getShortName(), IdentifiableUtil30
				.getIdentifiables(currentPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCluster, currentPackage,
				fShortName, this);

		openDialog(CREATE_DLG, "Create Lin Cluster", new IField[] { shortNameAndPackageFields });

		newCluster.setShortName(shortNameAndPackageFields.getValue());
		if (newCluster.getARPackage() == null) {
			newCluster.setARPackage(currentPackage);
		}
		IdentifiableUtil30.computeIdentifiers(newCluster);
		newCluster.getARPackage().getElements().add(newCluster);

		addPhysicalChannel(newCluster);

		showObjectsInView(Collections.singleton(newCluster));
	}

	// Bulk LIN counterpart of doCreateSeveralCanClusters.
	public List<LinCluster> doCreateSeveralLinClusters(ARPackage currentARPackage) throws OperationCanceledException {

		List<LinCluster> newLinCluster = LinCluster_ExtendedApi.createSeveralLinClusters(currentARPackage,
				getDialogUtil());

		for (CommunicationCluster newCluster : newLinCluster) {
			addPhysicalChannel(newCluster);
		}

		showObjectsInView(Collections.singleton(newLinCluster));

		return newLinCluster;
	}

	// Creation, naming and placement are left to CommunicationCluster_ExtendedApi. A null result
	// ends the method before any channel is added or the view is updated.
	public void doCreateCommunicationCluster(ARPackage currentPackage) throws OperationCanceledException {

		CommunicationCluster newCluster = CommunicationCluster_ExtendedApi.createCommunicationCluster(currentPackage);

		if (newCluster == null) {
			return;
		}

		addPhysicalChannel(newCluster);

		showObjectsInView(Collections.singleton(newCluster));
	}

	// Bulk counterpart for generic communication clusters.
	public List<CommunicationCluster> doCreateSeveralCommunicationClusters(ARPackage currentARPackage) throws OperationCanceledException {

		List<CommunicationCluster> newCommunicationClusterList = CommunicationCluster_ExtendedApi.createSeveralCommunicationClusters(currentARPackage,
				getDialogUtil());

		for (CommunicationCluster newCluster : newCommunicationClusterList) {
			addPhysicalChannel(newCluster);
		}

		showObjectsInView(Collections.singleton(newCommunicationClusterList));

		return newCommunicationClusterList;

	}

	// Called from every doCreate method, so each new cluster gets exactly one channel;
	// CanClusterItem then stops offering its create-channel action. The channel is linked from its
	// own side through setCommunicationCluster, and no add to getPhysicalChannels() is made here.
	public void addPhysicalChannel(CommunicationCluster current) {

		PhysicalChannel newPhysicalChannel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();

		// The name is the cluster name plus "PhysicalChannel", made valid against the cluster's
		// existing channels; for example, cluster "Body" gives "BodyPhysicalChannel" when no
		// channel conflicts. A null cluster name concatenates to "nullPhysicalChannel".
		IdentifiableUtil30.setShortName(newPhysicalChannel, IdentifiableUtil30.computeValidShortname(current
				.getShortName()
				+ "PhysicalChannel", current.getPhysicalChannels()));

		newPhysicalChannel.setCommunicationCluster(current);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Topologies.gif";
	}

	@Override
	public String getText(Object element) {
		return "Topology";
	}


	// Each create method accepts an ARPackage, used directly, or an IProject, replaced by
	// getPackageFromProject(); any other object does nothing. OperationCanceledException from the
	// dialogs propagates to the caller.
	public void createCanCluster(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateCanCluster((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateCanCluster(getPackageFromProject());
		}
	}

	public void createSeveralCanClusters(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateSeveralCanClusters((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSeveralCanClusters(getPackageFromProject());
		}
	}

	public void createFlexrayCluster(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateFlexrayCluster((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateFlexrayCluster(getPackageFromProject());
		}
	}

	public void createSeveralFlexrayClusters(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateSeveralFlexrayClusters((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSeveralFlexrayClusters(getPackageFromProject());
		}
	}

	public void createLinCluster(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateLinCluster((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateLinCluster(getPackageFromProject());
		}
	}

	public void createSeveralLinClusters(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateSeveralLinClusters((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSeveralLinClusters(getPackageFromProject());
		}
	}

	public void createCommunicationCluster(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateCommunicationCluster((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateCommunicationCluster(getPackageFromProject());
		}
	}

	public void createSeveralCommunicationClusters(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateSeveralCommunicationClusters((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSeveralCommunicationClusters(getPackageFromProject());
		}
	}
}
