/*
 * Gathers the CAN transport protocol connection channels of a System for the tree. getChildren
 * walks three levels, from the system's FIBEX elements to each CommunicationCluster, then its
 * physical channels, then their TP channels, and keeps each CanTpConnectionChannel it meets.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.transportprotocols.CanTpConnectionChannel;
import autosar3x.system.transportprotocols.TpChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * This class allows to display the result of getting CAN Transport Protocols 
 * from a System.
 */
public class CanTransportProtocolsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		
		List<CanTpConnectionChannel> result = new ArrayList<CanTpConnectionChannel>();
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CommunicationCluster) {
				CommunicationCluster cc = (CommunicationCluster) fe;				
				for(PhysicalChannel physicalChannel : cc.getPhysicalChannels()) {
					// The result follows cluster, then channel, then TP channel order; TP channels
					// of other types are skipped, and a cluster without channels adds nothing.
					for(TpChannel tpChannel : physicalChannel.getTpChannels()) {
						if (tpChannel instanceof CanTpConnectionChannel) {
							result.add((CanTpConnectionChannel)tpChannel);
						}
					}
				}
			}	
		}
		return result;
	}
}
