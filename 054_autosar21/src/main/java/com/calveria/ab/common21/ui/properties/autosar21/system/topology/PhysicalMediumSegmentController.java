/*
 * Edits a physical medium segment. Its data line count and medium type pass straight through,
 * while its connected ECU ports and hubs are shown as reference-name strings and edited through
 * multi-select dialogs. Insert actions climb from the segment through its physical channel and
 * communication cluster to the system topology. They offer only candidates not already connected
 * and append whatever the user picks. Remove actions offer the current connections and remove each
 * selection. Inserts need the segment to sit in a channel whose cluster has a topology; otherwise
 * the climb throws a NullPointerException.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.PhysicalMediumSegmentPhysicalMediumTypeEnum;
import autosar21.system.topology.TopologyElement;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class PhysicalMediumSegmentController extends ARObjectController {
	public java.lang.Integer getPhysicalMediumDataLines(PhysicalMediumSegment currentPhysicalMediumSegment) {
		return currentPhysicalMediumSegment.getPhysicalMediumDataLines();
	}
	public void setPhysicalMediumDataLines(PhysicalMediumSegment  currentPhysicalMediumSegment, java.lang.Integer value) {
		 currentPhysicalMediumSegment.setPhysicalMediumDataLines(value);
	}
	
	public PhysicalMediumSegmentPhysicalMediumTypeEnum getPhysicalMediumType(PhysicalMediumSegment currentPhysicalMediumSegment) {
		return currentPhysicalMediumSegment.getPhysicalMediumType();
	}
	public void setPhysicalMediumType(PhysicalMediumSegment  currentPhysicalMediumSegment, PhysicalMediumSegmentPhysicalMediumTypeEnum value) {
		 currentPhysicalMediumSegment.setPhysicalMediumType(value);
	}
	
	
	// reference names of the connected ECU instance ports
	public List<String> getConnectedECUs(PhysicalMediumSegment currentPhysicalMediumSegment) {
		// A fresh list of names is built on each call, so editing the returned list does not
		// change the segment's connections.
		List<String> result = new ArrayList<String>();
		for (Connector cnt:currentPhysicalMediumSegment.getConnectedEcus()) {
			result.add(IdentifiableUtil21.getRefName(cnt));
		}
		return result;
	}
	
	/**
	 * Appends directly with no membership check, unlike connectedECUsInsertAction, which filters
	 * out ports already present.
	 */
	public void setConnectedECUs(PhysicalMediumSegment  currentPhysicalMediumSegment, Connector value) {
		currentPhysicalMediumSegment.getConnectedEcus().add(value);
	}
	
	public void connectedECUsInsertAction(PhysicalMediumSegment currentPhysicalMediumSegment) {
		List<Connector> elts = new ArrayList<Connector>();
		// Only ports of ECU instances are candidates. For example, if ECU A has ports p1 and p2
		// and p1 is already connected, only p2 is offered.
		for (TopologyElement te:currentPhysicalMediumSegment.getPhysicalChannel().getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if (te instanceof autosar21.system.topology.ECUInstance) {
				for (Connector co:((ECUInstance)te).getConnectors()) {
					if (!currentPhysicalMediumSegment.getConnectedEcus().contains(co)) {
						elts.add(co);
					}
				}
			}
		}
		// The dialog's selection replaces the candidate list, and each chosen port is then
		// appended.
		elts = dialogUtil.<Connector>inputfrommlist(elts, "Connectors");
		for (Connector co:elts) {
			currentPhysicalMediumSegment.getConnectedEcus().add(co);
		}
	}
	public void connectedECUsRemoveAction(PhysicalMediumSegment currentPhysicalMediumSegment) {
		// The dialog is given the segment's current port list; each selected port is then removed
		// one by one.
		List<Connector> strs= dialogUtil.<Connector>inputfrommlist(currentPhysicalMediumSegment.getConnectedEcus(), "Ports");
		for (Connector co:strs) {
			currentPhysicalMediumSegment.getConnectedEcus().remove(co);
		}
	}
	
	public List<String> getConnectedHubs(PhysicalMediumSegment currentPhysicalMediumSegment) {
		// Builds a new list of hub reference names in connection order, leaving the model
		// untouched.
		List<String> result = new ArrayList<String>();
		for (Hub hb:currentPhysicalMediumSegment.getConnectedHubs()) {
			result.add(IdentifiableUtil21.getRefName(hb));
		}
		return result;
	}
	/**
	 * Appends without the duplicate filtering that connectedHubsInsertAction applies.
	 */
	public void setConnectedHubs(PhysicalMediumSegment currentPhysicalMediumSegment,Hub value) {
		currentPhysicalMediumSegment.getConnectedHubs().add(value);
	}
	
	public void connectedHubsInsertAction(PhysicalMediumSegment currentPhysicalMediumSegment) {
		List<Hub> elts = new ArrayList<Hub>();
		for (TopologyElement te:currentPhysicalMediumSegment.getPhysicalChannel().getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if (te instanceof autosar21.system.topology.Hub) {
				// Hubs already connected to this segment are left out of the offer.
				if (!currentPhysicalMediumSegment.getConnectedHubs().contains(te)) {
					elts.add((Hub)te);
				}
			}
		}
		// Each hub the user selects from the remaining candidates is appended.
		elts = dialogUtil.<Hub>inputfrommlist(elts, "Hubs");	
		for (Hub h:elts) {
			currentPhysicalMediumSegment.getConnectedHubs().add(h);
		}
	}
	public void connectedHubsRemoveAction(PhysicalMediumSegment currentPhysicalMediumSegment) {
		// Offers the currently connected hubs and removes each one selected.
		List<Hub> strs= dialogUtil.<Hub>inputfrommlist(currentPhysicalMediumSegment.getConnectedHubs(), "Hubs");
		for (Hub co:strs) {
			currentPhysicalMediumSegment.getConnectedHubs().remove(co);
		}
	}
	
	
}
