/*
 * Gathers the LinTpChannels from every physical channel of every communication cluster in a
 * System, whatever the cluster type. The order follows clusters, then channels, then TP channels.
 * TP channels of other types are skipped.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.transportprotocols.LinTpChannel;
import autosar3x.system.transportprotocols.TpChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINTransportProtocolsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<LinTpChannel> result = new ArrayList<LinTpChannel>();
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CommunicationCluster) {
				CommunicationCluster cc = (CommunicationCluster) fe;
				for(PhysicalChannel physicalChannel : cc.getPhysicalChannels()){
					for(TpChannel tpChannel : physicalChannel.getTpChannels()){
						if(tpChannel instanceof LinTpChannel){
							result.add((LinTpChannel)tpChannel);
						}
					}	
				}
			}
		}
		return result;
	}
}
