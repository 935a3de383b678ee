/*
 * Backs the tree node for a ProcessingUnit's single optional BootTime: getChildren shows the boot
 * time if one is set, and createBootTime builds a new one from a dialog. If a boot time already
 * exists, the user is first asked to confirm that it should be replaced.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.basicelements.BasicelementsFactory;
import autosar3x.ecuresource.basicelements.BootTime;
import autosar3x.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class ProcessingUnitBootTimeCategory extends AbstractItem {

	/**
	 * Wraps the optional boot time in a fresh list: an empty list when none is set, otherwise a
	 * list with that one BootTime.
	 */
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		List<BootTime> result = new ArrayList<BootTime>();
		if (processingUnit.getBootTime() != null) {
			result.add(processingUnit.getBootTime());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
			action("Create Boot Time", "createBootTime")
		);
	}

	/**
	 * The replace prompt appears only when a boot time already exists; if the user declines, the
	 * freshly built BootTime is dropped and the unit is left untouched.
	 */
	public void createBootTime(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		BootTime newBootTime = BasicelementsFactory.eINSTANCE.createBootTime();
		boolean doIt = true;
		if (currentProcessingUnit.getBootTime() != null) {
			doIt = MessageDialog.openConfirm(null, "Boot time exists",
					"A Boot Time already exists : do you want to replace it ?");
		}
		if (doIt) {
			// Both times are optional, start empty and are checked by a double validator, in
			// seconds as the labels state.
			TextField fResetTime = new TextField("reset time (s)", "", DialogUtils.getDoubleValidator());
			fResetTime.setOptional(true);
			TextField fColdStartTime = new TextField("cold start time (s)", "", DialogUtils.getDoubleValidator());
			fColdStartTime.setOptional(true);

			this.<IField>openDialog(CREATE_DLG, "Create Boot Time", fResetTime, fColdStartTime);
			newBootTime.setResetTime(new Double(fResetTime.getValue()));
			newBootTime.setColdStartTime(new Double(fColdStartTime.getValue()));

			// setBootTime puts the new boot time in place of any earlier one, so after a confirmed
			// replacement the unit holds only the new BootTime.
			currentProcessingUnit.setBootTime(newBootTime);
			this.showObjectsInView(Collections.singleton(newBootTime));
		}
	}

}
