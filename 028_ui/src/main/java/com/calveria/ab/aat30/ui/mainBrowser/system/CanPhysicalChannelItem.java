package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tree browser item for a CAN Physical Channel, showing its CAN frame triggerings.
 */
public class CanPhysicalChannelItem extends AbstractItem {
	/**
	 * Gives the name of the CAN given item.
	 * 
	 * @param object the CAN Physical Channel which name is returned
	 * @return the Short Name of the CAN Physical Channel
	 */
	@Override
	public String getText(Object object) {
		// The label is the short name alone, with no prefix.
		return ((PhysicalChannel) object).getShortName();
	}
	
	/**
	 * Only the channel's CanFrameTriggerings become children, in list order. The parameter is the
	 * general PhysicalChannel, so any channel object is accepted here.
	 */
	public Collection<?> getChildren(Object object) {
		PhysicalChannel physicalChannel = (PhysicalChannel) object;
		
		List<CanFrameTriggering> result = new ArrayList<CanFrameTriggering>();
		for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
			if (ft instanceof CanFrameTriggering) {
				result.add((CanFrameTriggering) ft);			
			}
		}
		return result;
	}
}
