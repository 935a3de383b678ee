/*
 * Labels a communication cluster in the tree by its short name and picks its icon name from its
 * concrete type.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.CANBus;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.FlexrayCluster;
import autosar21.system.topology.LINSubBus;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class AbstractCommunicationClusterCommClustersItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((CommunicationCluster)object).getShortName();
	}
	@Override
	protected String getImageName(Object obj) {
		// Checks run CANBus, FlexrayCluster, LINSubBus in that order; any other cluster type falls
		// back to the inherited image name.
		if(obj instanceof CANBus)
			return "CANBus";
		if(obj instanceof FlexrayCluster)
			return "FlexrayCluster";
		if(obj instanceof LINSubBus)
			return "LINSubBus";
		return super.getImageName(obj);
	}
}
