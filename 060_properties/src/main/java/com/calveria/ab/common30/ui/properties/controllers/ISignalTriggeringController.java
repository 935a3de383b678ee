/*
 * Backs the property sheet of an ISignalTriggering: its long name, the referenced system signal as
 * text, and receiver and transmitter port lists. Both lists live in the single getISignalPorts()
 * collection. ISignalTriggering_ExtendedApi separates them by direction and offers candidate
 * ports. Insert and remove actions edit that collection one port at a time from a multi-select
 * dialog and then refresh the tree. Unlike IPduTriggeringController, no propagation call is made.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;

import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class ISignalTriggeringController extends ARElementController
{
	public String getInstanceName(ISignalTriggering currentISignalTriggeringInstance) 
	{
		return Methods.getLONGNAME(currentISignalTriggeringInstance);
	}
	public void setInstanceName(ISignalTriggering currentISignalTriggeringInstance, String currentString) {
		Methods.setLONGNAME(currentISignalTriggeringInstance, currentString);
	}
	
	/**
	 * Returns null when no signal is attached; otherwise returns the name of that signal's system
	 * signal.
	 */
	public String getISignal(ISignalTriggering currentISignalTriggeringInstance) 
	{
		if(currentISignalTriggeringInstance.getSignal() != null)
			return IdentifiableUtil30.getRefName(currentISignalTriggeringInstance.getSignal().getSystemSignal());
		return null;
	}

	public List<String> getISignalPortReceivers(ISignalTriggering currentISignalTriggeringInstance) 
	{
		List<String> result = new ArrayList<String>();
		for (SignalPort fp : ISignalTriggering_ExtendedApi.getISignalPortReceivers(currentISignalTriggeringInstance)) 
			result.add(IdentifiableUtil30.getRefName(fp));
		return result;
	}
	
	/**
	 * IN-direction candidates are offered, minus ports already attached in either direction. Each
	 * chosen port is added individually.
	 */
	public void iSignalPortReceiversInsertAction(ISignalTriggering currentISignalTriggeringInstance) {
		
		List<SignalPort> iSignalPorts = ISignalTriggering_ExtendedApi.getCandidateISignalPorts(currentISignalTriggeringInstance, communicationDirectionType.IN);
		iSignalPorts.removeAll(currentISignalTriggeringInstance.getISignalPorts());
		
		for(SignalPort fp : dialogUtil.inputfrommlist(iSignalPorts, "Insert Ports Receivers"))
		{
		    currentISignalTriggeringInstance.getISignalPorts().add(fp);
		}
		refreshTree();
	}

	/**
	 * Only current receivers are offered, so transmitters stay untouched; each chosen port is
	 * removed individually.
	 */
	public void iSignalPortReceiversRemoveAction(ISignalTriggering currentISignalTriggeringInstance) {

		for(SignalPort fp : dialogUtil.inputfrommlist(ISignalTriggering_ExtendedApi.getISignalPortReceivers(currentISignalTriggeringInstance), "Remove ISignal Ports"))
		{
			currentISignalTriggeringInstance.getISignalPorts().remove(fp);
		}
		refreshTree();
	}

	public List<String> getISignalPortTransmitters(ISignalTriggering currentISignalTriggeringInstance) 
	{
		List<String> result = new ArrayList<String>();
		for (SignalPort fp : ISignalTriggering_ExtendedApi.getISignalPortTransmitters(currentISignalTriggeringInstance)) 
			result.add(IdentifiableUtil30.getRefName(fp));
		
		return result;
	}
	
	/**
	 * Mirror of the receiver insert, using OUT-direction candidates.
	 */
	public void iSignalPortTransmittersInsertAction(ISignalTriggering currentISignalTriggeringInstance) {
		
		List<SignalPort> iSignalPorts = ISignalTriggering_ExtendedApi.getCandidateISignalPorts(currentISignalTriggeringInstance, communicationDirectionType.OUT);
		iSignalPorts.removeAll(currentISignalTriggeringInstance.getISignalPorts());
		
		for(SignalPort fp : dialogUtil.inputfrommlist(iSignalPorts, "Insert Ports Transmitters"))
		{
		    currentISignalTriggeringInstance.getISignalPorts().add(fp);
		}
		refreshTree();
	}

	/**
	 * Only current transmitters are offered for removal.
	 */
	public void iSignalPortTransmittersRemoveAction(ISignalTriggering currentISignalTriggeringInstance) {

		for(SignalPort fp : dialogUtil.inputfrommlist(ISignalTriggering_ExtendedApi.getISignalPortTransmitters(currentISignalTriggeringInstance), "Remove ISignal Ports"))
		{
			currentISignalTriggeringInstance.getISignalPorts().remove(fp);
		}
		refreshTree();
	}
}
