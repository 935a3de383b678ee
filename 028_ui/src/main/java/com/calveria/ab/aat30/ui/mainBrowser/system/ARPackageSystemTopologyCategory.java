/*
 * Tree category for a package's communication topology. getChildren lists the package's
 * communication clusters. getActions offers creation of CAN, FlexRay, LIN and generic clusters,
 * plus a command that recomputes the com processing period of each ECU instance found on CAN
 * channels; that command is disabled when there are none. Each create method gives every new
 * cluster one physical channel through addPhysicalChannel before showing it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.system.CanCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.CommunicationCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.FlexrayCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.LinCluster_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageSystemTopologyCategory extends AbstractItem {
	// **************************************
	// Methods of Abstract Tree items
	// **************************************
	public Collection<?> getChildren(Object pack)
	{
		ARPackage currentPackage = (ARPackage) pack;
		
		return ARPackageUtil.getElementsForType(currentPackage, CommunicationCluster.class);
	}
	
	// *******************************************
	// AutoSar Package Actions management
	// *******************************************
	public List<IAction> getActions(final Object currentPackage) 
	{
		// Collects the ECU instances on the channels of every CanCluster that getAllElementsIn
		// finds in the package. Only whether the list is empty matters here: it decides if the
		// compute action is enabled.
		List<EcuInstance> ecuinsts = new ArrayList<EcuInstance>();
		for(CanCluster cancluster : 
			ARPackageUtil.getAllElementsIn((ARPackage) currentPackage, CanCluster.class))
		{
			for(PhysicalChannel pc : cancluster.getPhysicalChannels())
			{
				for(EcuInstance ecuinst : PhysicalChannel_ExtendedApi.getEcuInstancesOn(pc))
				{
					ecuinsts.add(ecuinst);
				}
			}
		}
		// Kept in a variable so that it can be disabled after the list is built.
		IAction actionComputeComProcessingPeriods = action("Compute Com Processing Period in EcuInstances", "computeComProcessingPeriods");
		// Only the createSeveral variants are offered; the single-cluster create methods below do
		// not appear in this list.
		List<IAction> actions = Arrays.asList(
				action("Create Can Clusters", "createSeveralCanClusters"),
				action("Create Flexray Clusters", "createSeveralFlexrayClusters"),
				action("Create Lin Clusters", "createSeveralLinClusters"),
				action("Create Communication Clusters", "createSeveralCommunicationClusters"),
				actionComputeComProcessingPeriods
		);
		
		// Example: if the package's CAN clusters have channels with no ECU instances, the list
		// stays empty and the action is shown disabled. Clusters that are not CAN clusters never
		// enable it.
		if(ecuinsts.isEmpty()) actionComputeComProcessingPeriods.setEnabled(false);
		return actions;
	}
	
	/**
	 * Repeats the traversal from getActions, then calls computeComProcessingPeriod once per
	 * collected entry. An ECU instance found on several CAN channels is collected once per channel
	 * and so is computed that many times. No refresh happens here.
	 */
	public void computeComProcessingPeriods(ARPackage currentARPackage)
	{
		List<EcuInstance> ecuinsts = new ArrayList<EcuInstance>();
		for(CanCluster cancluster : 
			ARPackageUtil.getAllElementsIn(currentARPackage, CanCluster.class))
		{
			for(PhysicalChannel pc : cancluster.getPhysicalChannels())
			{
				for(EcuInstance ecuinst : PhysicalChannel_ExtendedApi.getEcuInstancesOn(pc))
				{
					ecuinsts.add(ecuinst);
				}
			}
		}
		for(EcuInstance ecuinst : ecuinsts)
		{
			 EcuInstance_ExtendedApi.computeComProcessingPeriod(ecuinst);
		}
		
	}

	/**
	 * Unlike the FlexRay and LIN variants, this one wraps the name field in a
	 * ShortNameCompositeField built from the cluster, the package and this item.
	 */
	public void createCanCluster(ARPackage currentPackage) throws OperationCanceledException 
	{
		CanCluster newCluster = Autosar3xFactory.eINSTANCE.createCanCluster();
		TextField fShortName = UiUtil.createShortNameTextField( newCluster.getShortName(), IdentifiableUtil30.getIdentifiables(currentPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCluster, currentPackage, fShortName, this);
		openDialog(CREATE_DLG,"Create Can Cluster", new IField[] { shortNameAndPackageFields });

		// The name and package (the one chosen in the dialog, else currentPackage) are set before
		// computeIdentifiers, and the cluster is in its package before its channel is made.
		newCluster.setShortName( shortNameAndPackageFields.getValue());
		if(newCluster.getARPackage() == null)
			newCluster.setARPackage(currentPackage);
		IdentifiableUtil30.computeIdentifiers(newCluster);
		// The add goes to the cluster's own package, which may not be currentPackage.
		newCluster.getARPackage().getElements().add(newCluster);

		addPhysicalChannel(newCluster);

		showObjectsInView( Collections.singleton(newCluster) );
	}

	/**
	 * The helper builds the clusters; this method only gives each one a physical channel and shows
	 * them. An empty list adds no channels.
	 */
	public List<CanCluster> createSeveralCanClusters(ARPackage currentARPackage) throws OperationCanceledException
	{
		List<CanCluster> newCanCluster = 
			CanCluster_ExtendedApi.createSeveralCanClusters(currentARPackage, dialogUtil);
		for( CommunicationCluster newCluster : newCanCluster)
		{
			addPhysicalChannel(newCluster);
		}

		// The list is passed as the one element of a singleton collection rather than as the
		// collection itself.
		showObjectsInView( Collections.singleton(newCanCluster) );
		return newCanCluster;
	}

	
	/**
	 * Same steps as createCanCluster, but the name comes from a plain text field and setARPackage
	 * always uses currentPackage, with no null check.
	 */
	public void createFlexrayCluster(ARPackage currentPackage) throws OperationCanceledException 
	{
		FlexrayCluster newCluster = Autosar3xFactory.eINSTANCE.createFlexrayCluster();
		TextField fShortName = UiUtil.createShortNameTextField( newCluster.getShortName(), IdentifiableUtil30.getIdentifiables(currentPackage));
		openDialog(CREATE_DLG,"Create Flexray Cluster", new IField[] { fShortName });

		newCluster.setShortName( fShortName.getValue());
		newCluster.setARPackage(currentPackage);
		IdentifiableUtil30.computeIdentifiers(newCluster);
		currentPackage.getElements().add(newCluster);

		addPhysicalChannel(newCluster);

		showObjectsInView( Collections.singleton(newCluster) );
	}
	
	public List<FlexrayCluster> createSeveralFlexrayClusters(ARPackage currentARPackage) throws OperationCanceledException
	{
		List<FlexrayCluster> newFlexrayCluster = 
			FlexrayCluster_ExtendedApi.createSeveralFlexrayClusters(currentARPackage, dialogUtil);
		for( CommunicationCluster newCluster : newFlexrayCluster)
		{
			addPhysicalChannel(newCluster);
		}

		showObjectsInView( Collections.singleton(newFlexrayCluster) );
		return newFlexrayCluster;
	}
	
	/**
	 * The same flow as createFlexrayCluster, applied to a LinCluster.
	 */
	public void createLinCluster(ARPackage currentPackage) throws OperationCanceledException 
	{
		LinCluster newCluster = Autosar3xFactory.eINSTANCE.createLinCluster();
		TextField fShortName = UiUtil.createShortNameTextField( newCluster.getShortName(), IdentifiableUtil30.getIdentifiables(currentPackage));
		openDialog(CREATE_DLG,"Create Lin Cluster", new IField[] { fShortName });

		newCluster.setShortName( fShortName.getValue());
		newCluster.setARPackage(currentPackage);
		IdentifiableUtil30.computeIdentifiers(newCluster);
		currentPackage.getElements().add(newCluster);

		addPhysicalChannel(newCluster);

		showObjectsInView( Collections.singleton(newCluster) );
	}
	
	public List<LinCluster> createSeveralLinClusters(ARPackage currentARPackage) throws OperationCanceledException
	{
		List<LinCluster> newLinCluster = 
			LinCluster_ExtendedApi.createSeveralLinClusters(currentARPackage, dialogUtil);
		for( CommunicationCluster newCluster : newLinCluster)
		{
			addPhysicalChannel(newCluster);
		}

		showObjectsInView( Collections.singleton(newLinCluster) );
		return newLinCluster;
	}

	public void createCommunicationCluster(ARPackage currentPackage) throws OperationCanceledException 
	{
		CommunicationCluster newCluster = 
			CommunicationCluster_ExtendedApi.createCommunicationCluster(currentPackage);
		// When the helper returns null, no channel is added and nothing is shown.
		if(newCluster == null) return;
		addPhysicalChannel(newCluster);

		showObjectsInView( Collections.singleton(newCluster) );
	}

	/**
	 * Like the other createSeveral methods: each returned cluster gets one channel, and the whole
	 * list is shown as a single element.
	 */
	public List<CommunicationCluster> createSeveralCommunicationClusters(ARPackage currentARPackage) throws OperationCanceledException
	{
		List<CommunicationCluster> newCommunicationClusterList = 
			CommunicationCluster_ExtendedApi.createSeveralCommunicationClusters(currentARPackage, dialogUtil);
		for( CommunicationCluster newCluster : newCommunicationClusterList)
		{
			addPhysicalChannel(newCluster);
		}

		showObjectsInView( Collections.singleton(newCommunicationClusterList) );
		return newCommunicationClusterList;
	}

	public void addPhysicalChannel( CommunicationCluster current)
	{
		// Builds a candidate name from the cluster's short name and checks it against the
		// cluster's existing channels; for example, cluster Can1 gives the candidate
		// Can1PhysicalChannel.
		PhysicalChannel newPhysicalChannel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();
		newPhysicalChannel.setShortName( 
				IdentifiableUtil30.computeValidShortname(
					current.getShortName()+"PhysicalChannel",
					current.getPhysicalChannels())
				);

		// The channel is linked only through setCommunicationCluster; it is never added to a
		// package's element list.
		newPhysicalChannel.setCommunicationCluster(current);
	}

}
