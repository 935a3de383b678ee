/*
 * Backs the property sheet of an IPduTriggering: its long name, the IPdu reference shown as text,
 * and the receiver and transmitter port lists. Receivers and transmitters share the single
 * getIPduPorts() list. IPduTriggering_ExtendedApi splits that list by direction (IN for receivers,
 * OUT for transmitters) and supplies candidate ports. Each insert or remove action edits the list
 * from a multi-select dialog. It then asks the extended API to propagate the change and refreshes
 * the tree, in that order.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;

import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class IPduTriggeringController extends ARElementController
{	
	/**
	 * The instance name shown and edited is the element's long name, read and written through
	 * Methods.
	 */
	public String getInstanceName(IPduTriggering currentIPduTriggeringInstance) 
	{
		return Methods.getLONGNAME(currentIPduTriggeringInstance);
	}
	public void setInstanceName(IPduTriggering currentIPduTriggeringInstance, String currentString) {
		Methods.setLONGNAME(currentIPduTriggeringInstance, currentString);
	}
	
	/**
	 * Returns null when no IPdu is referenced.
	 */
	public String getIPdu(IPduTriggering currentIPduTriggeringInstance) 
	{
		if(currentIPduTriggeringInstance.getIPdu() != null)
			return IdentifiableUtil30.getRefName(currentIPduTriggeringInstance.getIPdu());
		return null;
	}

	/**
	 * Builds display names from the ports that the extended API classes as receivers; the result
	 * is an empty list when there are none.
	 */
	public List<String> getIPduPortReceivers(IPduTriggering currentIPduTriggeringInstance) 
	{
		List<String> result = new ArrayList<String>();
		for (IPduPort fp : IPduTriggering_ExtendedApi.getIPduPortReceivers(currentIPduTriggeringInstance)) 
			result.add(IdentifiableUtil30.getRefName(fp));
		return result;
	}
	
	/**
	 * Candidates are IN-direction ports. Ports already on the triggering, in either direction, are
	 * removed from the candidates so no port is added twice. The chosen ports are appended, then
	 * propagatePortAdd runs with IN and a true flag. The tree is refreshed afterwards because
	 * propagation can change other elements.
	 */
	public void iPduPortReceiversInsertAction(IPduTriggering currentIPduTriggeringInstance) {
		List<IPduPort> iPduPorts = IPduTriggering_ExtendedApi.getCandidateIPduPorts(currentIPduTriggeringInstance, communicationDirectionType.IN);
		iPduPorts.removeAll(currentIPduTriggeringInstance.getIPduPorts());
		List<IPduPort> result = dialogUtil.inputfrommlist(iPduPorts, "Insert Ports Receivers");
		currentIPduTriggeringInstance.getIPduPorts().addAll(result);
		IPduTriggering_ExtendedApi.propagatePortAdd(currentIPduTriggeringInstance, result, communicationDirectionType.IN, true);
		refreshTree(); // We propagate new iPduPorts -> refresh is required
	}

	/**
	 * Only current receivers are offered, so this action cannot drop transmitters. The removal is
	 * propagated before the tree refresh.
	 */
	public void iPduPortReceiversRemoveAction(IPduTriggering currentIPduTriggeringInstance) {
		List<IPduPort> result = dialogUtil.inputfrommlist(IPduTriggering_ExtendedApi.getIPduPortReceivers(currentIPduTriggeringInstance), "Remove IPdu Ports");
		currentIPduTriggeringInstance.getIPduPorts().removeAll(result);
		IPduTriggering_ExtendedApi.propagatePortRemove(currentIPduTriggeringInstance, result, communicationDirectionType.IN, true);
		refreshTree(); // The removal is propagated -> refresh is required
	}

	public List<String> getIPduPortTransmitters(IPduTriggering currentIPduTriggeringInstance) 
	{
		List<String> result = new ArrayList<String>();
		for (IPduPort fp : IPduTriggering_ExtendedApi.getIPduPortTransmitters(currentIPduTriggeringInstance)) 
			result.add(IdentifiableUtil30.getRefName(fp));
		return result;
	}
	
	/**
	 * Mirror of the receiver insert, using OUT-direction candidates and propagating with OUT.
	 */
	public void iPduPortTransmittersInsertAction(IPduTriggering currentIPduTriggeringInstance) {
		List<IPduPort> iPduPorts = IPduTriggering_ExtendedApi.getCandidateIPduPorts(currentIPduTriggeringInstance, communicationDirectionType.OUT);
		iPduPorts.removeAll(currentIPduTriggeringInstance.getIPduPorts());
		List<IPduPort> result = dialogUtil.inputfrommlist(iPduPorts, "Insert Ports Transmitters");
		currentIPduTriggeringInstance.getIPduPorts().addAll(result);
		IPduTriggering_ExtendedApi.propagatePortAdd(currentIPduTriggeringInstance, result, communicationDirectionType.OUT, true);
		refreshTree(); // We propagate new iPduPorts -> refresh is required
	}

	/**
	 * Only current transmitters are offered for removal, and the change is propagated with OUT
	 * before the refresh.
	 */
	public void iPduPortTransmittersRemoveAction(IPduTriggering currentIPduTriggeringInstance) {
		List<IPduPort> result = dialogUtil.inputfrommlist(IPduTriggering_ExtendedApi.getIPduPortTransmitters(currentIPduTriggeringInstance), "Remove IPdu Ports");
		currentIPduTriggeringInstance.getIPduPorts().removeAll(result);
		IPduTriggering_ExtendedApi.propagatePortRemove(currentIPduTriggeringInstance, result, communicationDirectionType.OUT, true);
		refreshTree(); // The removal is propagated -> refresh is required
	}
}
