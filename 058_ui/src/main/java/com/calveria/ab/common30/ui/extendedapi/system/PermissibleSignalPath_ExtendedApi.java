/*
 * Lets the user create several PermissibleSignalPath objects of a given system in one dialog. A
 * single compound controller, holding the system and working in the given package, drives the
 * dialog's fields. The dialog swaps each path in and out as that controller's subject, so field
 * edits always land on whichever path was last created or selected. Cancelling yields an empty
 * list; otherwise the created paths are returned.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.PermissibleSignalPath;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.system.PermissibleSignalPathController;
import com.calveria.eclipse.dialogs.IField;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

/**
 * Contains extended API for {@link PermissibleSignalPath#eClass()} to enable more user friendly behaviour in GUI interaction.
 *
 */
public class PermissibleSignalPath_ExtendedApi
{
	/**
	 * Used here only to supply the parent shell for the dialog.
	 */
	private static DialogToolkit dialogUtil = new DialogToolkit() {
	};

	public static List<PermissibleSignalPath> createSeveralPermissibleSignalPaths(ARPackage currentARPackage, autosar3x.system.System system) {
		ABCompoundController<PermissibleSignalPath> controller = new ABCompoundController<PermissibleSignalPath>(new PermissibleSignalPathController(system));

		// set ARPackage context
		controller.setContext(currentARPackage);

		// get action executer and set it to the controller
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		// create the dialog and open it to enter user data
		MultipleCreationDialog<PermissibleSignalPath> dialog = new MultipleCreationDialog<PermissibleSignalPath>(dialogUtil.getShell(), "Create PermissibleSignalPath", new IField[] { controller.createFields() }) {

			@Override
			public String getText(PermissibleSignalPath object) {
				// The list shows each path by its printed form, since the label is not taken from
				// a short name.
				return PrintService.instance.print(object);
			}

			@Override
			public PermissibleSignalPath newObject() {
				PermissibleSignalPath newPermissibleSignalPath = Autosar3xFactory.eINSTANCE.createPermissibleSignalPath();
				// Each new path becomes the controller's subject at once, so the next field edit
				// is applied to it.
				controller.setSubject(newPermissibleSignalPath);
				return newPermissibleSignalPath;
			}

			@Override
			public void refreshFields(PermissibleSignalPath subject) {
				controller.setSubject(subject);
				controller.refreshFields();

			}

			@Override
			public void updateObject(PermissibleSignalPath subject, IField field) {
				// The subject argument is not used: updateModel writes to the controller's current
				// subject, which newObject or refreshFields must have set beforehand.
				controller.updateModel(field);
			}

			// Adds nothing to the model; the created paths reach the caller only through the
			// returned list.
			public void addObjectsToModel() {
			}
		};
		// if click on CANCEL don't continue
		int open = dialog.open();
		if (open != Window.OK) { 
			// The empty list returned on cancel cannot be modified by the caller.
			return Collections.emptyList(); 
		}

		return dialog.getCreatedObjectList();

	}

}
