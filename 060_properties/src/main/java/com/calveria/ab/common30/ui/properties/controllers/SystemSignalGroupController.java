/*
 * Edits a system signal group: its long name and its member signals. Members are shown as
 * reference names in the group's order. Creating and inserting members is handed to the group's
 * extended API with the dialog helper, and removal lets the user pick several members in one
 * dialog.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.common30.ui.extendedapi.system.SystemSignalGroup_ExtendedApi;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SystemSignalGroupController extends ARElementController {

	public String getInstanceName(SystemSignalGroup currentSystemSignalGroup) {
		return Methods.getLONGNAME(currentSystemSignalGroup);
	}

	public void setInstanceName(SystemSignalGroup currentSystemSignalGroup, String currentString) {
		Methods.setLONGNAME(currentSystemSignalGroup,currentString);
	}

	public List<String> getSignals(SystemSignalGroup currentSystemSignalGroup) {
		List<String> result = new ArrayList<String>();
		for (SystemSignal sig : currentSystemSignalGroup.getSystemSignals()) {
			result.add(IdentifiableUtil30.getRefName(sig));
		}
		return result;
	}

	public void signalsCreateAction(
			SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException {
			SystemSignalGroup_ExtendedApi.createSystemSignal(currentSystemSignalGroup, dialogUtil, null);
	}

	public void signalsInsertAction(SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException {
		SystemSignalGroup_ExtendedApi.insertSystemSignals(currentSystemSignalGroup, dialogUtil);
	}

	public void signalsRemoveAction(
			SystemSignalGroup currentSystemSignalGroup) {
		// Each chosen signal is taken out of the group's own list, and unchosen members stay.
		for (SystemSignal ss : dialogUtil.inputfrommlist(currentSystemSignalGroup.getSystemSignals(), "Signals")) {
			currentSystemSignalGroup.getSystemSignals().remove(ss);
		}
	}
	
}
