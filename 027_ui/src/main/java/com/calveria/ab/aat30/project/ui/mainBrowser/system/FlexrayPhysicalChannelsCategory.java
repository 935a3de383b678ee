/*
 * Collects, for a System node, the physical channels of its communication clusters that either
 * have no frame triggerings or carry at least one FlexRay frame triggering.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayPhysicalChannelsCategory extends AbstractItem {

	/**
	 * Clusters of every type are scanned, not only FlexRay ones, so each channel is chosen by what
	 * it contains rather than by the type of its cluster.
	 */
	public Collection<?> getChildren(final Object item) {
		final autosar3x.system.System sys = (autosar3x.system.System) item;
		final List<PhysicalChannel> result = new ArrayList<PhysicalChannel>();

		for (final FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CommunicationCluster) {
				final CommunicationCluster cc = (CommunicationCluster) fe;

				for (final PhysicalChannel pc : cc.getPhysicalChannels()) {
					// A channel with no frame triggerings yet is kept because nothing rules it
					// out. This means an empty channel from a cluster of another type is listed as
					// well.
					if (pc.getFrameTriggerings().isEmpty()) {
						result.add(pc);
					} else {
						boolean found = false;

						// One FlexRay triggering is enough, so the loop stops at the first one it
						// finds. A channel whose triggerings are all of other kinds is left out.
						for (FrameTriggering ft : pc.getFrameTriggerings()) {
							if (ft instanceof FlexrayFrameTriggering) {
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
