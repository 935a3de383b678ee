/*
 * Collects the physical channels shown under the CAN branch of a System. Every
 * CommunicationCluster among the system's FIBEX elements is searched, whatever its bus type, and
 * each of its channels is kept or dropped by looking at its frame triggerings, not at the cluster.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * This class allows to display the result of getting CAN PhysicalChannels 
 * from a System.
 */
public class CanPhysicalChannelsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<PhysicalChannel> result = new ArrayList<PhysicalChannel>();
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CommunicationCluster) {
				CommunicationCluster cc = (CommunicationCluster) fe;				
				for(PhysicalChannel pc : cc.getPhysicalChannels()) {
					// Channels with no frame triggerings at all are always kept.
					if (pc.getFrameTriggerings().isEmpty()) {
						result.add(pc);
					} else {
						// Otherwise one CanFrameTriggering is enough: a channel with triggerings
						// [CAN, other] is kept, while one holding only non-CAN triggerings is left
						// out.
						boolean found = false;
						for (FrameTriggering ft : pc.getFrameTriggerings()) {
							if (ft instanceof CanFrameTriggering) {
								found = true;
								break;
							}
						}
						if (found) {
							result.add(pc);
						}
					}
				}
			}
		}
		return result;
	}

}
