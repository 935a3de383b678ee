/*
 * Property controller for an I-PDU group. It covers the group's instance name, stored as its long
 * name, its communication direction and mode, and a single list that merges member signal I-PDUs
 * with nested groups. Create and insert actions hand off to IPduGroup_ExtendedApi with the
 * controller's dialogUtil. Removal lets the user pick from both member kinds at once and removes
 * each pick from both underlying lists.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;

import com.calveria.ab.common30.ui.extendedapi.system.IPduGroup_ExtendedApi;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class IPduGroupController extends ARElementController {

	/**
	 * The instance name shown is the group's LONG-NAME, read and written through Methods.
	 */
	public String getInstanceName(IPduGroup currentIPduGroup) {
		return Methods.getLONGNAME(currentIPduGroup);
	}

	public void setInstanceName(IPduGroup currentIPduGroup, String currentString) {
		Methods.setLONGNAME(currentIPduGroup, currentString);
	}

	public communicationDirectionType getCommunicationDirection(IPduGroup currentIPduGroup) {
		return currentIPduGroup.getCommunicationDirection();
	}

	public void setCommunicationDirection(IPduGroup currentIPduGroup, communicationDirectionType value) {
		currentIPduGroup.setCommunicationDirection(value);
	}

	public List<communicationDirectionType> getCommunicationDirectionRange(IPduGroup subject) {
		// Offers every literal of the direction enum as the choice range.
		return communicationDirectionType.VALUES;
	}

	public String getCommunicationMode(IPduGroup currentIPduGroup) {
		return currentIPduGroup.getCommunicationMode();
	}

	public void setCommunicationMode(IPduGroup currentIPduGroup, String value) {
		currentIPduGroup.setCommunicationMode(value);
	}

	/**
	 * Signal I-PDUs come first, then contained groups, each by reference name. Example: I-PDUs P1
	 * and P2 plus group G give [P1, P2, G].
	 */
	public List<String> getIPdus(IPduGroup currentIPduGroup) {
		List<String> result = new ArrayList<String>();
		for (SignalIPdu sig : currentIPduGroup.getIPdus()) {
			result.add(IdentifiableUtil30.getRefName(sig));
		}
		for (IPduGroup sig : currentIPduGroup.getContainedIPduGroups()) {
			result.add(IdentifiableUtil30.getRefName(sig));
		}
		return result;
	}

	public void signalipdusCreateAction(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.createSignalIPdu(currentIPduGroup, dialogUtil, null);
	}

	public void signalipdusInsertAction(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.insertSignalIPdu(currentIPduGroup, dialogUtil);
	}

	public void iPduGroupCreateAction(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.createIPduGroup(currentIPduGroup, dialogUtil, null);
	}

	public void iPduGroupInsertAction(IPduGroup currentIPduGroup) throws OperationCanceledException {
		IPduGroup_ExtendedApi.insertIPduGroup(currentIPduGroup, dialogUtil);
	}

	public void ipdusRemoveAction(IPduGroup currentIPduGroup) {
		// The candidate list uses the same order as getIPdus: signal I-PDUs, then groups.
		List<Identifiable> elts = new ArrayList<Identifiable>();
		elts.addAll(currentIPduGroup.getIPdus());
		elts.addAll(currentIPduGroup.getContainedIPduGroups());

		for (Identifiable elt : this.dialogUtil.inputfrommlist(elts, "Elements to remove")) {
			// Each pick is removed from both lists; removing from the list that does not hold it
			// changes nothing, so the element's kind never needs checking.
			currentIPduGroup.getIPdus().remove(elt);
			currentIPduGroup.getContainedIPduGroups().remove(elt);
		}
	}
}
