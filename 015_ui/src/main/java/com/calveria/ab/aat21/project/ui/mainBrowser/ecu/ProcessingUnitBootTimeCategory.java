/*
 * Shows a "Boot Time" folder under each processing unit node, holding that unit's single optional
 * BootTime. It offers one action that builds a new BootTime from a dialog and puts it on the unit,
 * asking first before replacing one that already exists.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.basicelements.BasicelementsFactory;
import autosar21.ecuresource.basicelements.BootTime;
import autosar21.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(parents = { "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem" }, priority = 500)
public class ProcessingUnitBootTimeCategory extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitBootTimeCategory";

	
	@Override
	public Collection<?> getChildren(Object processingUnitObject)
	{
		ProcessingUnit processingUnit =(ProcessingUnit) processingUnitObject;
		// A processing unit holds at most one boot time, so the list has zero or one element; with
		// none set, the folder has no children.
		List<BootTime> result = new ArrayList<BootTime>();
		if (processingUnit.getBootTime() != null)
			result.add(processingUnit.getBootTime());
			
		return result;
	}

	@Override
	public List<IAction> getActions(Object processingUnitObject)
	{
		// "createBootTime" must match the name of the method below.
		return Arrays.asList(
				action("Create Boot Time", "createBootTime"));
	}
	
	public void createBootTime(ProcessingUnit currentProcessingUnit) throws OperationCanceledException
	{
		// The BootTime is created before the replace question, so if the user declines, this
		// object is simply left unused.
		BootTime newBootTime = BasicelementsFactory.eINSTANCE.createBootTime();
		
		boolean doIt = true;
		// When a boot time already exists, JFace openConfirm returns true only if the user presses
		// OK; otherwise doIt stays false and the unit is left unchanged.
		if (currentProcessingUnit.getBootTime() != null)
			doIt = MessageDialog.openConfirm(null, "Boot time exists","A Boot Time already exists : do you want to replace it ?");

		if(doIt)
		{
			// Both times are optional text fields checked by the double validator; their text
			// becomes a Double, so entering 1.5 as reset time stores 1.5 seconds.
			TextField fResetTime = new TextField("reset time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fResetTime.setOptional(true);
			
			TextField fColdStartTime = new TextField("cold start time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fColdStartTime.setOptional(true);


			openDialog(CREATE_DLG,"Create Boot Time",
					new IField[]
							{
									fResetTime,
									fColdStartTime
							});

			// Apply changes
			newBootTime.setResetTime(new Double(fResetTime.getValue()));
			newBootTime.setColdStartTime(new Double(fColdStartTime.getValue()));
			
			
			// setBootTime puts the new object in place of any previous boot time; unlike the port
			// categories, no identifier data is computed before it is attached.
			currentProcessingUnit.setBootTime(newBootTime);
			// Show in view
			showObjectsInView(Collections.singleton(newBootTime));
		}
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Boot Time";
	}

}
