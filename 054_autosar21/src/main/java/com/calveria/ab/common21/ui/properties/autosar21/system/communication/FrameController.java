/*
 * Edits a frame's ID, length, minimum delay, used physical channel, transmitter and receivers.
 * Channel and transmitter references sit in wrapper objects that are created only when first
 * needed. The insert actions build candidate lists from the containing communication matrix or its
 * system topology, leave out what is already referenced, and let the user choose in a dialog.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.Frame;
import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.communication.instanceref.FrameTransmitter;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class FrameController extends IdentifiableController
{
	public void setFrameID(Frame currentFrame, Integer value) {
		currentFrame.setFrameID(value);
	}
	
	public void setFrameLength(Frame currentFrame, Integer value) {
		currentFrame.setFrameLength(value);
	}
	
	/**
	 * Values at or below zero are stored as 0.0, so -5 becomes 0.0 and 2.5 stays 2.5.
	 */
	public void setMinimumDelayTime(Frame currentFrame, Double value) {
		if (value > 0) {
			currentFrame.setMinimumDelayTime(value);
		} else {
			currentFrame.setMinimumDelayTime(0.0);
		}
	}
	
	public String getUsedPhysicalChannel(Frame currentFrame) {
		if (currentFrame.getUsedPhysicalChannel() == null) {
			return "";
		}
		return IdentifiableUtil21.getRefName(currentFrame.getUsedPhysicalChannel().getPhysicalChannel());
	}
	
	public void setUsedPhysicalChannel(Frame currentFrame, String currentString) {
		// Removes the "(unresolved)" marker and surrounding blanks, so "Chan1 (unresolved)" is
		// resolved as "Chan1".
		currentString = currentString.replace("(unresolved)",  "").trim();
		// Blank text only clears the channel reference and keeps the wrapper; this branch is taken
		// only when a wrapper already exists.
		if (currentString.isEmpty() && (currentFrame.getUsedPhysicalChannel() != null)) {
			currentFrame.getUsedPhysicalChannel().setPhysicalChannel(null);
		} else {
			PhysicalChannel value = getOrCreateObjectByReference(currentFrame, currentString, PhysicalChannel.class);
			// If no channel is found or created for the text, the frame is left unchanged.
			if (value != null) {
				if (currentFrame.getUsedPhysicalChannel() == null) {
					currentFrame.setUsedPhysicalChannel(Autosar21Factory.eINSTANCE.createFrameUsedPhysicalChannel());
				}
				currentFrame.getUsedPhysicalChannel().setPhysicalChannel(value);
			}
		}
		Methods.refreshCurrentForm(currentFrame);
	}
	
	public void usedPhysicalChannelInsertAction (Frame currentFrame) {
		List<PhysicalChannel> elts = new ArrayList<PhysicalChannel>();
		
		// TODO Check whether the parent of a frame is a communication matrix
		elts.addAll(((CommunicationMatrixType)currentFrame.eContainer()).getCommunicationCluster()
				.getCommunicationCluster().getPhysicalChannels());
		// The channel already in use is not offered again.
		if (currentFrame.getUsedPhysicalChannel() != null) {
			elts.remove(currentFrame.getUsedPhysicalChannel().getPhysicalChannel());
		}
		
		PhysicalChannel elt = dialogUtil.inputfromlist(elts,"Physical Channels");
		// No selection means no change and no form refresh.
		if (elt != null) {
			if (currentFrame.getUsedPhysicalChannel() == null) {
				currentFrame.setUsedPhysicalChannel(Autosar21Factory.eINSTANCE.createFrameUsedPhysicalChannel());
			}
			currentFrame.getUsedPhysicalChannel().setPhysicalChannel(elt);
			
			Methods.refreshCurrentForm(currentFrame);
		}
	}
	
	public String getTransmitter(Frame currentFrame) {
		if (currentFrame.getTransmitter() == null) {
			return "";
		}
		return IdentifiableUtil21.getRefName(currentFrame.getTransmitter().getEcuCommunicationPortInstance());
	}
	
	public void transmitterInsertAction (Frame currentFrame) {
		List<ECUCommunicationPortInstance> elts = new ArrayList<ECUCommunicationPortInstance>();
		
		SystemTopologyType systemTopologyType = currentFrame.getCommunicationMatrixType().getSystemTopologyType();
		// Without a system topology there are no ECUs to offer, so the action ends without opening
		// a dialog.
		if (systemTopologyType == null) {
			return;
		}
		
		for (TopologyElement te : systemTopologyType.getTopologyElements()) {
			if (te instanceof ECUInstance) {
				ECUInstance ecui = (ECUInstance) te;
				
				// Skips all ports of the ECU that already transmits, so another ECU's port has to
				// be chosen.
				if ((currentFrame.getTransmitter() != null) &&
						ecui.equals(currentFrame.getTransmitter().getEcuCommunicationPortInstance().getECUInstance())) {
					continue;
				}
				
				elts.addAll(ecui.getCommPorts());
			}
		}
			
		ECUCommunicationPortInstance elt = dialogUtil.inputfromlist(elts,"Ports");
		if (elt != null) {
			// A new wrapper replaces any existing transmitter instead of editing the old one.
			FrameTransmitter ft = Autosar21Factory.eINSTANCE.createFrameTransmitter();
			ft.setEcuCommunicationPortInstance(elt);
			currentFrame.setTransmitter(ft);
		}	
	}
	
	public void transmitterRemoveAction (Frame currentFrame) {
		currentFrame.setTransmitter(null);	
	}
	
	public List<String> getReceivers(Frame currentFrame) {
		List<String> result = new ArrayList<String>();
		for (FrameReceiver fr : currentFrame.getReceivers()) {
			result.add(IdentifiableUtil21.getRefName(fr.getEcuCommunicationPortInstance()));
		}
		return result;
	}
	
	public void receiversInsertAction (Frame currentFrame) {
		List<ECUCommunicationPortInstance> elts = new ArrayList<ECUCommunicationPortInstance>();
		
		SystemTopologyType systemTopologyType = currentFrame.getCommunicationMatrixType().getSystemTopologyType();
		if (systemTopologyType == null) {
			return;
		}
		
		for (TopologyElement te : systemTopologyType.getTopologyElements()) {
			if (te instanceof ECUInstance) {
				ECUInstance ecui = (ECUInstance) te;
				
				// A port is offered only if no existing receiver references it (compared with
				// equals), so a port cannot receive twice.
				for (ECUCommunicationPortInstance ecpi : ecui.getCommPorts()) {
					boolean found = false;
					for (FrameReceiver fr : currentFrame.getReceivers()) {
						if (ecpi.equals(fr.getEcuCommunicationPortInstance())) {
							found = true;
							break;
						}
					}
					if (!found) {
						elts.add(ecpi);
					}
				}
			}
		}
			
		List<ECUCommunicationPortInstance> resElts = dialogUtil.inputfrommlist(elts, "Ports");
		// Each chosen port gets its own new receiver wrapper.
		if (resElts != null) {
			for (ECUCommunicationPortInstance ecpi : resElts) {
				FrameReceiver frameReceiver = Autosar21Factory.eINSTANCE.createFrameReceiver();
				frameReceiver.setEcuCommunicationPortInstance(ecpi);
				currentFrame.getReceivers().add(frameReceiver);
			}
		}
	}
	
	public void receiversRemoveAction (Frame currentFrame) {
		// The user picks receivers from the live list, and each one picked is then removed.
		for (FrameReceiver fr : dialogUtil.inputfrommlist(currentFrame.getReceivers(),"Ports")) {
			currentFrame.getReceivers().remove(fr);
		}
	}
}
