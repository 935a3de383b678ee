/*
 * Exposes an N-PDU's instance name as its LONGNAME, read and written through Methods.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.NPdu;

import com.calveria.ab.common30.ui.properties.Methods;

public class NPduController extends ARElementController {

	public String getInstanceName(NPdu currentSignalIPdu) {
		// The cast to Identifiable makes these calls resolve against the Identifiable-typed
		// parameters of Methods.
		return Methods.getLONGNAME((Identifiable) currentSignalIPdu);
	}

	public void setInstanceName(NPdu currentSignalIPdu, String currentString) {
		Methods.setLONGNAME((Identifiable) currentSignalIPdu, currentString);
	}
}
