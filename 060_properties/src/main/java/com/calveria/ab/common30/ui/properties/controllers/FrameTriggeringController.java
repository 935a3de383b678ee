/*
 * Property controller for frame triggerings that shows the long name and the frame and manages
 * receiver and transmitter frame ports. Receivers and transmitters share the single framePorts
 * list on the triggering; FrameTriggering_ExtendedApi tells them apart and supplies candidates by
 * communication direction. Each insert or remove action edits that list, asks the extended API to
 * propagate the change for the matching direction, and then refreshes the tree.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;

import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class FrameTriggeringController extends ARElementController {	
	
	public String getInstanceName(FrameTriggering current) {
		return Methods.getLONGNAME(current);
	}
	
	public void setInstanceName(FrameTriggering current, String currentString) {
		Methods.setLONGNAME(current, currentString);
	}	
	
	/**
	 * Null when no frame is referenced, otherwise the frame's reference name.
	 */
	public String getFrame(FrameTriggering current) {
		if (current.getFrame() != null) return IdentifiableUtil30.getRefName(current.getFrame());
		return null;	
	}	
	
    /**
     * Maps each port that the extended API reports as a receiver to its reference name, keeping
     * that order; with no receivers the list is empty.
     */
    public List<String> getFramePortReceivers(FrameTriggering current) {
		List<String> result = new ArrayList<String>();
		for (FramePort fp : FrameTriggering_ExtendedApi.getFramePortReceivers(current)) {
			result.add(IdentifiableUtil30.getRefName(fp));
		}	
		return result;
	}	
	
	public void framePortReceiversInsertAction(FrameTriggering current) {
		// The candidates are the IN-direction ports on the triggering's physical channel.
		List<FramePort> framePorts = FrameTriggering_ExtendedApi.getCandidateFramePorts(current.getPhysicalChannel(), communicationDirectionType.IN);
		// Ports already attached to the triggering are dropped, so the dialog does not offer them
		// a second time.
		framePorts.removeAll(current.getFramePorts());
		List<FramePort> result = dialogUtil.inputfrommlist(framePorts,"Insert Ports Receivers");
		// The selected ports are attached first, and then propagatePortAdd is given the same ports
		// with direction IN.
		current.getFramePorts().addAll(result);
		FrameTriggering_ExtendedApi.propagatePortAdd(current, result, communicationDirectionType.IN);
		// Refreshes the tree so that it shows the changed port list.
		refreshTree();		
	}	

	/**
	 * Only ports reported as receivers are offered, so this action cannot remove a transmitter.
	 */
	public void framePortReceiversRemoveAction(FrameTriggering current) {
		List<FramePort> result = dialogUtil.inputfrommlist(FrameTriggering_ExtendedApi.getFramePortReceivers(current),"Remove Frame Ports");
		current.getFramePorts().removeAll(result);
		FrameTriggering_ExtendedApi.propagatePortRemove(current, result, communicationDirectionType.IN);
		refreshTree();
	}	
	
    /**
     * Same mapping as the receiver list, built from the ports reported as transmitters.
     */
    public List<String> getFramePortTransmitters(FrameTriggering current) {
		List<String> result = new ArrayList<String>();
		for (FramePort fp : FrameTriggering_ExtendedApi.getFramePortTransmitters(current)) {
			result.add(IdentifiableUtil30.getRefName(fp));
		}	
		return result;
	}		
	
	/**
	 * Mirrors the receiver insert action with direction OUT: OUT candidates, minus attached ports,
	 * then add and propagate.
	 */
	public void framePortTransmittersInsertAction(FrameTriggering current) {
		List<FramePort> framePorts = FrameTriggering_ExtendedApi.getCandidateFramePorts(current.getPhysicalChannel(), communicationDirectionType.OUT);
		framePorts.removeAll(current.getFramePorts());
		List<FramePort> result = dialogUtil.inputfrommlist(framePorts,"Insert Ports Transmitters");
		current.getFramePorts().addAll(result);
		FrameTriggering_ExtendedApi.propagatePortAdd(current, result, communicationDirectionType.OUT);
		refreshTree();	
	}	

	/**
	 * Mirrors the receiver remove action, offering only the ports reported as transmitters.
	 */
	public void framePortTransmittersRemoveAction(FrameTriggering current) {
		List<FramePort> result = dialogUtil.inputfrommlist(FrameTriggering_ExtendedApi.getFramePortTransmitters(current),"Remove Frame Ports");
		current.getFramePorts().removeAll(result);
		FrameTriggering_ExtendedApi.propagatePortRemove(current, result, communicationDirectionType.OUT);
		refreshTree();
	}	
}
