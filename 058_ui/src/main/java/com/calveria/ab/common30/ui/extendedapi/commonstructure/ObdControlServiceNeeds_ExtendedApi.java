/*
 * Lets the user create ObdControlServiceNeeds elements through dialogs, one at a time or several
 * in a row. Both paths build the same compound controller from an IdentifiableController and an
 * ObdControlServiceNeedsController. They set the passed element as the controller's context and as
 * the source of its action executer, and only then give the controller to a dialog. The
 * multi-object path shares that one controller across every object the dialog creates.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.ObdControlServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.ObdControlServiceNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.jface.dialogs.IDialogConstants;

import java.util.List;

public class ObdControlServiceNeeds_ExtendedApi {

	public static ObdControlServiceNeeds createObdControlServiceNeeds(
			BswModuleDependency currentARPackage) {
		// Creation of the controller
		final ABCompoundController<ObdControlServiceNeeds> controller = new ABCompoundController<ObdControlServiceNeeds>(
				new IdentifiableController(),
				new ObdControlServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// Creation of the dialog box
		ABControllerDialog dialog = new ABControllerDialog(
				"Create ObdControlServiceNeeds", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createObdControlServiceNeeds());

		// Opening of the dialog
		if (dialog.open() != IDialogConstants.OK_ID) {
			// Any result other than OK, such as a cancel, yields null, so callers must check
			// before using the return value.
			return null;
		}

		// Gets the ObdControlServiceNeeds created
		final ObdControlServiceNeeds newObdControlServiceNeeds = controller.getSubject();

		// Read from the controller rather than the dialog, so this is whatever subject the
		// controller holds once the dialog closes.
		return newObdControlServiceNeeds;
	}

	public static List<ObdControlServiceNeeds> createSeveralObdControlServiceNeedss(
			ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// Creation of the controller
		final ABCompoundController<ObdControlServiceNeeds> controller = new ABCompoundController<ObdControlServiceNeeds>(
				new IdentifiableController(),
				new ObdControlServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// createFields runs once, here, so one field set serves every object the dialog creates.
		MultipleCreationDialog<ObdControlServiceNeeds> dialog = new MultipleCreationDialog<ObdControlServiceNeeds>(
				dialogUtil.getShell(), "Create ObdControlServiceNeeds",
				new IField[] { controller.createFields() }) {
			@Override
			public String getText(ObdControlServiceNeeds object) {
				return object.getShortName();
			}

			@Override
			public ObdControlServiceNeeds newObject() {
				final ObdControlServiceNeeds newObdControlServiceNeeds = Autosar3xFactory.eINSTANCE
						.createObdControlServiceNeeds();
				// Identifiers are computed before the controller takes the object as its subject.
				IdentifiableUtil30.computeIdentifiers(newObdControlServiceNeeds);
				
				controller.setSubject(newObdControlServiceNeeds);
				return newObdControlServiceNeeds;
			}

			@Override
			public void refreshFields(ObdControlServiceNeeds subject) {
				// Resetting the subject first points the shared controller at the chosen object
				// before its fields are redrawn.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ObdControlServiceNeeds subject,
					IField field) {
				// The subject argument is not used; the edit goes to the controller's current
				// subject, which newObject or refreshFields set last.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
