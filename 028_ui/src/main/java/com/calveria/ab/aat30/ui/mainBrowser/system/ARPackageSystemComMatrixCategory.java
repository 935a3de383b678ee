/*
 * Shows the physical channels of the communication clusters in a package. getChildren finds the
 * package's clusters and flattens their channel lists into one list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ARPackageSystemComMatrixCategory extends AbstractItem {
	
	// **************************************
	// Methods of Abstract Tree items
	// **************************************
	public Collection<?> getChildren(Object pack)
	{
		ARPackage currentPackage = (ARPackage) pack;
		List<CommunicationCluster> clusters =
			ARPackageUtil.getElementsForType(currentPackage, CommunicationCluster.class);
		List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();
		// Channels come out grouped by cluster, in cluster order. A package without clusters gives
		// an empty list, and the lists are joined with no de-duplication.
		for(CommunicationCluster cl : clusters)
		{
			channels.addAll(cl.getPhysicalChannels());
		}
		return channels;
	}
}
