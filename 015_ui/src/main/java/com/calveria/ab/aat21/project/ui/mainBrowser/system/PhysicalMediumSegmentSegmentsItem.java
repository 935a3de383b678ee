/*
 * Shows a physical medium segment with its medium type and connected ECUs and hubs, and offers two
 * actions to link more of them. Both actions search the topology of the segment's channel cluster,
 * leave out elements already linked, let the user pick several from a list, and append the picks.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.TopologyElement;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = { "default" }, extendedClasses = { PhysicalMediumSegment.class })
public class PhysicalMediumSegmentSegmentsItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.PhysicalMediumSegmentSegmentsItem";

	// The label joins the medium type literal, the ECU connector names and the hub names, for
	// example "<type> (ECUs: <connectors> - Hubs: <hubs>)".
	public String getText(Object object) {
		PhysicalMediumSegment pms = (PhysicalMediumSegment) object;
		return pms.getPhysicalMediumType().getLiteral() + " (ECUs: " + IdentifiableUtil21.getRefName(pms.getConnectedEcus()) + " - Hubs: " + IdentifiableUtil21.getRefName(pms.getConnectedHubs()) + ")";
	}

	@Override
	public List<IAction> getActions(Object physicalMediumSegmentObject) {
		return Arrays.asList(
				action(
						"Insert Connectors",
						"insertConnectors"),
				action("Insert Hubs",
						"insertHubs")

				);
	}

	// Offers only connectors of ECU instances that are not yet in the segment's connected ECUs, so
	// no connector is listed twice.
	public void insertConnectors(PhysicalMediumSegment currentPhysicalMediumSegment) {
		List<Connector> elts = new ArrayList<Connector>();
		for (TopologyElement te : currentPhysicalMediumSegment.getPhysicalChannel().getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if(te instanceof ECUInstance){
				for (Connector c : ((ECUInstance) te).getConnectors()) {
					if(!currentPhysicalMediumSegment.getConnectedEcus().contains(c)){
						elts.add(c);
					}
				}
			}
		}

		// The user's picks replace the candidate list; an empty result leaves the segment
		// unchanged.
		elts = getDialogUtil().inputfrommlist(
				elts,
				"Connectors");
		if (!elts.isEmpty()) {
			currentPhysicalMediumSegment.getConnectedEcus().addAll(
					elts);
		}
	}

	// Same flow as insertConnectors, but over the Hub elements of the topology.
	public void insertHubs(PhysicalMediumSegment currentPhysicalMediumSegment) {
		List<Hub> elts = new ArrayList<Hub>();
		for (TopologyElement te : currentPhysicalMediumSegment.getPhysicalChannel().getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if(te instanceof Hub){
				Hub hu = (Hub)te;
				if(!currentPhysicalMediumSegment.getConnectedHubs().contains(hu)){
					elts.add(hu);
				}
			}
		}

		elts = getDialogUtil().inputfrommlist(
				elts,
				"Hubs");
		if (!elts.isEmpty()) {
			currentPhysicalMediumSegment.getConnectedHubs().addAll(
					elts);
		}
	}

	public String getImageName(Object elt) {
		return "/icons/full/obj16/trelement.gif";
	}

}
