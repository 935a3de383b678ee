/*
 * Lets the user create several forbidden signal paths for a given system in one multiple-creation
 * dialog. A controller built around the system edits each new path, and a static, empty
 * DialogToolkit subclass supplies the parent shell. Placing the created paths into the model is
 * left to the caller.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.ForbiddenSignalPath;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.system.ForbiddenSignalPathController;
import com.calveria.eclipse.dialogs.IField;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

public class ForbiddenSignalPath_ExtendedApi
{
	private static DialogToolkit dialogUtil = new DialogToolkit() {
		
	};

	public static List<ForbiddenSignalPath> createSeveralForbiddenSignalPaths(ARPackage currentARPackage,
			autosar3x.system.System sys)
	{
		ABCompoundController<ForbiddenSignalPath> controller =
				new ABCompoundController<ForbiddenSignalPath>(new ForbiddenSignalPathController(sys));

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		MultipleCreationDialog<ForbiddenSignalPath> dialog =
				new MultipleCreationDialog<ForbiddenSignalPath>(dialogUtil.getShell(), "Create Forbidden Signal Path",
					new IField[] { controller.createFields() }) {
					// List entries are labelled with the print service's rendering of the path
					// rather than with a short name.
					public String getText(ForbiddenSignalPath object)
					{
						return PrintService.instance.print(object);
					}

					@Override
					public ForbiddenSignalPath newObject()
					{
						// No identifiers are computed here; the new path simply becomes the
						// controller's subject so the shared fields edit it.
						ForbiddenSignalPath newForbiddenSignalPath = Autosar3xFactory.eINSTANCE.createForbiddenSignalPath();
						controller.setSubject(newForbiddenSignalPath);
						return newForbiddenSignalPath;
					}

					@Override
					public void refreshFields(ForbiddenSignalPath subject)
					{
						controller.setSubject(subject);
						controller.refreshFields();
					}

					@Override
					public void updateObject(ForbiddenSignalPath subject, IField field)
					{
						controller.updateModel(field);
					}

					// Adds nothing, so paths created in the dialog are not put into the package by
					// this class.
					public void addObjectsToModel()
					{
					}

				};

		int open = dialog.open();

		if (open != Window.OK) {
			// Cancel returns the shared immutable empty list rather than throwing. Callers can
			// iterate the result without checking, but must not add to it.
			return Collections.EMPTY_LIST;
		}

		return dialog.getCreatedObjectList();
	}

}
