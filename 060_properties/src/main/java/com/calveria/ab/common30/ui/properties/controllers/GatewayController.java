/*
 * Property controller for gateways that edits the ECU reference in three ways: as typed text,
 * through content assist, or by picking from a list. Typed text is cleaned and resolved or created
 * as an EcuInstance, and a blank entry clears the reference.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

public class GatewayController extends FibexElementController {	

	public String getEcu(Gateway current) {
			return IdentifiableUtil30.getRefName(current.getEcu());
	}
	
	public void setEcu(Gateway current, String currentString) {
		// Removes the "(unresolved)" marker and trims, so "Ecu1 (unresolved)" becomes "Ecu1"
		// before lookup.
		currentString=currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()){
			current.setEcu(null);
		} else {
			// Looks up or creates an EcuInstance for the reference; a null result leaves the
			// current ECU in place.
			EcuInstance value=getOrCreateObjectByReference(current, currentString, EcuInstance.class);
			if (value!=null) current.setEcu(value);
		}
	}

	public IContentProposal[] getEcuContentAssistProposals(Gateway current, String input, int position) {
		// Proposals are typed to EcuInstance and take the current ECU into account.
		return getTypeBasedContentProposals(current, current.getEcu(), input, position, true,  EcuInstance.class);
	}	

	public void ecuInsertAction(Gateway current) {
		EcuInstance result = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(current,EcuInstance.class), "Ecu Instance");
		// A null result from the list keeps the current ECU.
		if (result != null) current.setEcu(result);
	}	

}
