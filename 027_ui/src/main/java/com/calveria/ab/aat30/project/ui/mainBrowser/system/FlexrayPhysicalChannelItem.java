/*
 * Shows a physical channel as a tree node labelled with its short name. Its children are its
 * FlexRay frame triggerings only.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayPhysicalChannelItem extends AbstractItem {

	/**
	 * The cast is to the general PhysicalChannel type, so a channel of any kind gets a label here.
	 */
	public String getText(Object item) {
    final PhysicalChannel physicalChannel = (PhysicalChannel) item;
		return physicalChannel.getShortName();
	}

	/**
	 * Frame triggerings of other kinds on the same channel are skipped. A channel that holds only
	 * non-FlexRay triggerings therefore shows no children.
	 */
	public Collection<?> getChildren(final Object item) {
    final PhysicalChannel physicalChannel = (PhysicalChannel)item;
		final List<FlexrayFrameTriggering> result = new ArrayList<FlexrayFrameTriggering>();

    for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
      if (ft instanceof FlexrayFrameTriggering) {
        result.add((FlexrayFrameTriggering) ft);
      }
    }
		return result;
	}
}
