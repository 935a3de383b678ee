/*
 * Creates SwcToSwcOperationArgumentsOperation objects through dialogs driven by a compound
 * controller. The controller combines identifiable editing with the type's own controller, and
 * both are bound to the given package as context and action executer. One method creates a single
 * object in a modal controller dialog; the other lets the user create several in a row with one
 * shared controller.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.system.SwcToSwcOperationArgumentsOperationController;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

public class SwcToSwcOperationArgumentsOperation_ExtendedApi {

	public static SwcToSwcOperationArgumentsOperation createSwcToSwcOperationArgumentsOperation(ARPackage currentARPackage) {
		ABCompoundController<SwcToSwcOperationArgumentsOperation> controller = new ABCompoundController<SwcToSwcOperationArgumentsOperation>(
				new IdentifiableController(),
				new SwcToSwcOperationArgumentsOperationController()
				);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create SwcToSwcOperationArgumentsOperation", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSwcToSwcOperationArgumentsOperation());
		// Any close other than OK discards the new object and returns null.
		if (dialog.open() != Dialog.OK) {
			return null;
		}
		// The result is read back from the controller rather than from the object built above.
		SwcToSwcOperationArgumentsOperation newSwcToSwcOperationArgumentsOperation = controller.getSubject();

		return newSwcToSwcOperationArgumentsOperation;
	}

	public static List<SwcToSwcOperationArgumentsOperation> createSeveralSwcToSwcOperationArgumentsOperations(ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// The controller is final because the anonymous dialog uses it. One controller serves
		// every created object, so each callback rebinds its subject before fields are read or
		// written.
		final ABCompoundController<SwcToSwcOperationArgumentsOperation> controller = new ABCompoundController<SwcToSwcOperationArgumentsOperation>(
				new IdentifiableController(),
				new SwcToSwcOperationArgumentsOperationController()
				);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		MultipleCreationDialog<SwcToSwcOperationArgumentsOperation> dialog = new MultipleCreationDialog<SwcToSwcOperationArgumentsOperation>(dialogUtil.getShell(), "Create SwcToSwcOperationArgumentsOperation", new IField[] { controller.createFields() }) {

			@Override
			public String getText(SwcToSwcOperationArgumentsOperation object) {
				return object.toString();
			}

			@Override
			public SwcToSwcOperationArgumentsOperation newObject() {
				SwcToSwcOperationArgumentsOperation newSwcToSwcOperationArgumentsOperation = Autosar3xFactory.eINSTANCE.createSwcToSwcOperationArgumentsOperation();
				// Binding here makes the following field edits go into the newly created object.
				controller.setSubject(newSwcToSwcOperationArgumentsOperation);
				return newSwcToSwcOperationArgumentsOperation;			
			}

			@Override
			public void refreshFields(SwcToSwcOperationArgumentsOperation subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(SwcToSwcOperationArgumentsOperation subject, IField field) {
				// The field is written into whichever object newObject or refreshFields last bound
				// to the controller.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};

		// The return code of open is not checked; the list of created objects is returned however
		// the dialog closes.
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
