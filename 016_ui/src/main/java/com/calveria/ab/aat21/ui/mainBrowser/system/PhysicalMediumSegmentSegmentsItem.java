/*
 * Labels a physical medium segment and offers two actions that add connections to it. The label is
 * the medium type literal followed by the reference names of the connected ECUs and hubs. Both
 * insert methods walk the topology elements of the cluster that owns the segment's channel, skip
 * candidates already connected, let the user pick several, and append the picks. Because only
 * candidates that are not yet connected are offered, these actions do not add duplicates.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.TopologyElement;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class PhysicalMediumSegmentSegmentsItem extends AbstractItem {

	public String getText(Object object) {
		final PhysicalMediumSegment pms = (PhysicalMediumSegment) object;
		return pms.getPhysicalMediumType().getLiteral() + " (ECUs: "
				+ IdentifiableUtil21.getRefName(pms.getConnectedEcus())
				+ " - Hubs: "
				+ IdentifiableUtil21.getRefName(pms.getConnectedHubs()) + ")";
	}

	@Override
	public List<IAction> getActions(Object physicalMediumSegmentObject) {

		return Arrays.asList(action("Insert Connectors", "insertConnectors"),
				action("Insert Hubs", "insertHubs"));
	}

	public void insertConnectors(PhysicalMediumSegment currentPhysicalMediumSegment) {
		List<Connector> elts = new ArrayList<Connector>();

		for (final TopologyElement te : currentPhysicalMediumSegment
				.getPhysicalChannel().getCommunicationCluster()
				.getSystemTopologyType().getTopologyElements()) {
			if (te instanceof ECUInstance) {
				for (final Connector c : ((ECUInstance) te).getConnectors()) {
					// Connectors already on the segment are left out, so the dialog offers only
					// new ones.
					if (!currentPhysicalMediumSegment.getConnectedEcus()
							.contains(c)) {
						elts.add(c);
					}
				}
			}
		}

		elts = dialogUtil.inputfrommlist(elts, "Connectors");
		// An empty selection leaves the connected list untouched.
		if (!elts.isEmpty()) {
			currentPhysicalMediumSegment.getConnectedEcus().addAll(elts);
		}
	}

	public void insertHubs(PhysicalMediumSegment currentPhysicalMediumSegment) {

		List<Hub> elts = new ArrayList<Hub>();

		for (final TopologyElement te : currentPhysicalMediumSegment
				.getPhysicalChannel().getCommunicationCluster()
				.getSystemTopologyType().getTopologyElements()) {
			if (te instanceof Hub) {
				final Hub hub = (Hub) te;
				// Hubs already connected are skipped, just as connectors are in insertConnectors.
				if (!currentPhysicalMediumSegment.getConnectedHubs().contains(hub)) {
					elts.add(hub);
				}
			}
		}

		elts = dialogUtil.inputfrommlist(elts, "Hubs");
		if (!elts.isEmpty()) {
			currentPhysicalMediumSegment.getConnectedHubs().addAll(elts);
		}
	}

}
