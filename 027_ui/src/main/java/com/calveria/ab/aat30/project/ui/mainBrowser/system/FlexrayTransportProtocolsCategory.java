/*
 * Gathers, for a System node, every FlexRay TP channel found on any physical channel of any
 * communication cluster in the system.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.transportprotocols.FlexRayTpChannel;
import autosar3x.system.transportprotocols.TpChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayTransportProtocolsCategory extends AbstractItem {

	/**
	 * Walks from the system to its clusters, then to their physical channels, then to their TP
	 * channels, keeping only FlexRayTpChannel instances in that nested order. FIBEX elements that
	 * are not clusters, and TP channels of other types, are skipped. The list may be empty and is
	 * not de-duplicated.
	 */
	public Collection<?> getChildren(final Object item) {
		final autosar3x.system.System sys = (autosar3x.system.System) item;
		final List<FlexRayTpChannel> result = new ArrayList<FlexRayTpChannel>();

		for (final FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CommunicationCluster) {
				final CommunicationCluster cc = (CommunicationCluster) fe;

				for (final PhysicalChannel physicalChannel : cc
						.getPhysicalChannels()) {
					for (TpChannel tpChannel : physicalChannel.getTpChannels()) {
						if (tpChannel instanceof FlexRayTpChannel) {
							result.add((FlexRayTpChannel) tpChannel);
						}
					}
				}
			}
		}
		return result;
	}
}
