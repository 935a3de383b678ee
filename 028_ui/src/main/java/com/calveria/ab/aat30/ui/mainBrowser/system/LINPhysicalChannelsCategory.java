/*
 * Across every communication cluster of a System, collects the physical channels that either have
 * no frame triggerings or have at least one LinFrameTriggering. A channel that holds only non-LIN
 * triggerings is left out.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINPhysicalChannelsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<PhysicalChannel> result = new ArrayList<PhysicalChannel>();

		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CommunicationCluster) {
				CommunicationCluster cc = (CommunicationCluster) fe;
				for(PhysicalChannel pc : cc.getPhysicalChannels()){
					// An empty channel cannot be told apart by its triggerings, so it is always
					// listed.
					if(pc.getFrameTriggerings().isEmpty()){
						result.add(pc);					
					} else {
						boolean found = false;
						// The scan stops at the first LinFrameTriggering. Example: a channel
						// holding one other triggering and then one LIN triggering is listed,
						// while one holding only the other triggering is not.
						for(FrameTriggering ft : pc.getFrameTriggerings()){
							if(ft instanceof LinFrameTriggering){
								found = true;
								break;
							}
						}
						if(found)result.add(pc);					
					}
				}
			}
		}

		return result;
	}
}
