/*
 * Creates SwcToSwcOperationArguments objects through controller-driven dialogs bound to the given
 * package as context and action executer. The single-object method uses only the type's own
 * controller. The multi-object method also puts IdentifiableController into its compound
 * controller. In both methods new objects come from the model factory.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.system.SwcToSwcOperationArgumentsController;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

public class SwcToSwcOperationArguments_ExtendedApi {

	public static SwcToSwcOperationArguments createSwcToSwcOperationArguments(ARPackage currentARPackage) {
		ABCompoundController<SwcToSwcOperationArguments> controller = new ABCompoundController<SwcToSwcOperationArguments>(
				new SwcToSwcOperationArgumentsController()
				);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create SwcToSwcOperationArguments", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSwcToSwcOperationArguments());
		// Any close other than OK drops the new object and returns null.
		if (dialog.open() != Dialog.OK) {
			return null;
		}
		// The confirmed object is taken from the controller rather than from the object passed to
		// setSubject.
		SwcToSwcOperationArguments newSwcToSwcOperationArguments = controller.getSubject();

		return newSwcToSwcOperationArguments;
	}

	public static List<SwcToSwcOperationArguments> createSeveralSwcToSwcOperationArgumentss(ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// One final controller is shared by all objects the dialog creates, so it must be rebound
		// to the right subject in each callback.
		final ABCompoundController<SwcToSwcOperationArguments> controller = new ABCompoundController<SwcToSwcOperationArguments>(
				new IdentifiableController(),
				new SwcToSwcOperationArgumentsController()
				);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		MultipleCreationDialog<SwcToSwcOperationArguments> dialog = new MultipleCreationDialog<SwcToSwcOperationArguments>(dialogUtil.getShell(), "Create SwcToSwcOperationArguments", new IField[] { controller.createFields() }) {

			@Override
			public String getText(SwcToSwcOperationArguments object) {
				return object.toString();
			}

			@Override
			public SwcToSwcOperationArguments newObject() {
				SwcToSwcOperationArguments newSwcToSwcOperationArguments = Autosar3xFactory.eINSTANCE.createSwcToSwcOperationArguments();
				// The fresh object becomes the controller's subject so that field edits land on
				// it.
				controller.setSubject(newSwcToSwcOperationArguments);
				return newSwcToSwcOperationArguments;			
			}

			@Override
			public void refreshFields(SwcToSwcOperationArguments subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(SwcToSwcOperationArguments subject, IField field) {
				// Updates go to the controller's current subject, which newObject or refreshFields
				// set.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};

		// The dialog result is ignored; whatever objects were created are returned.
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
