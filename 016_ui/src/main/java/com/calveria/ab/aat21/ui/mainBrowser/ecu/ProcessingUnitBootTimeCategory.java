/*
 * Backs the tree node for a processing unit's single optional boot time and its create action.
 * getChildren wraps the unit's boot time in a fresh list of zero or one entries. createBootTime
 * asks before replacing an existing one, reads two optional times from a dialog and sets the new
 * boot time on the unit, where getChildren will find it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.basicelements.BasicelementsFactory;
import autosar21.ecuresource.basicelements.BootTime;
import autosar21.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class ProcessingUnitBootTimeCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		// A new list is built on each call; a unit without a boot time yields an empty list and so
		// no child.
		List<BootTime> result = new ArrayList<BootTime>();
		if (processingUnit.getBootTime() != null)
			result.add(processingUnit.getBootTime());
		return result;
	}

	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(new IAction[] { action("Create Boot Time", "createBootTime")
				});
	}
	
	public void createBootTime(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		// The object is made up front even when the user later declines the replacement; in that
		// case it is simply never used.
		BootTime newBootTime = BasicelementsFactory.eINSTANCE.createBootTime();
		// Check if a BootTime already exists
		boolean doIt = true;
		if (currentProcessingUnit.getBootTime() != null) {
			// openConfirm returns false when the user declines, which skips the whole dialog and
			// keeps the existing boot time.
			doIt = MessageDialog.openConfirm(null, "Boot time exists", "A Boot Time already exists : do you want to replace it ?");
		}

        // With no boot time present doIt stays true, so the dialog opens straight away.
        if ( doIt ) {
            // BootTime capabilities
            TextField fResetTime = new TextField("reset time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
            // Both times are optional, start empty and use the DialogUtils double validator.
            fResetTime.setOptional(true);
            TextField fColdStartTime = new TextField("cold start time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
            fColdStartTime.setOptional(true);
            // Open dialog
            openDialog(CREATE_DLG, "Create Boot Time", new IField[] { fResetTime, fColdStartTime });
            // Deal with chosen values
            newBootTime.setResetTime(new Double(fResetTime.getValue()));
            newBootTime.setColdStartTime(new Double(fColdStartTime.getValue()));
            // Define BootTime in ProcessingUnit
            currentProcessingUnit.setBootTime(newBootTime);
            // Show created Boot Time in UI
            showObjectsInView(Collections.singleton(newBootTime));

        }
	}

}
