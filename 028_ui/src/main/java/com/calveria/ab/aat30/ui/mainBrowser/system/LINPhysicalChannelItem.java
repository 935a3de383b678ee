/*
 * Labels a physical channel node with its short name and shows as children only its
 * LinFrameTriggerings. Frame triggerings of any other type on the same channel are filtered out,
 * in their stored order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINPhysicalChannelItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((PhysicalChannel) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		PhysicalChannel physicalChannel = (PhysicalChannel) object;
		List<LinFrameTriggering> result = new ArrayList<LinFrameTriggering>();

		// The channel's own list is scanned on each call, so a newly added LIN triggering shows up
		// on the next refresh.
		for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
			if (ft instanceof LinFrameTriggering) {
				result.add((LinFrameTriggering) ft);
			}
		}

		return result;
	}
}
