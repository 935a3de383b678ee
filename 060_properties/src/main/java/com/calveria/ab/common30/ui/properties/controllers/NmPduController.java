/*
 * Forwards property-form edits of a network-management PDU to the model. The instance name maps to
 * the LONGNAME through Methods. Length, user data length and the CBV and NID positions go straight
 * to the PDU's setters.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;

import com.calveria.ab.common30.ui.properties.Methods;

public class NmPduController extends ARElementController {

	public String getInstanceName(NmPdu currentSignalIPdu) {
		return Methods.getLONGNAME(currentSignalIPdu);
	}

	public void setInstanceName(NmPdu currentSignalIPdu,
			String currentString) {
		Methods.setLONGNAME(currentSignalIPdu, currentString);
	}
	
	public Integer getLength(NmPdu currentSignalIPdu) {
		return currentSignalIPdu.getLength();
	}
	
	public void setLength(NmPdu currentSignalIPdu, Integer value) {
		currentSignalIPdu.setLength(value);
	}
	
	
	/**
	 * These length and position setters store the value without validation or a form refresh.
	 */
	public void setNmUserDataLength(NmPdu currentSignalIPdu,Integer value) {
	currentSignalIPdu.setNmUserDataLength(value);
	}
	
	public void setNmCbvPosition(NmPdu currentSignalIPdu,Integer value) {
		currentSignalIPdu.setNmCbvPosition(value);
	}
	
	public void setNmNidPosition(NmPdu currentSignalIPdu,Integer value) {
		currentSignalIPdu.setNmNidPosition(value);
	}
}
