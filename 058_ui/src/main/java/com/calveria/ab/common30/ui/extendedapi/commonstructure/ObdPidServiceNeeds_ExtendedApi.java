/*
 * Offers dialogs for creating ObdPidServiceNeeds elements, singly or several at once. Each path
 * combines an IdentifiableController and an ObdPidServiceNeedsController into one compound
 * controller. The passed element is set as the controller's context and as the source of its
 * action executer, and this happens before the dialog is built. The single path hands back the
 * controller's subject on OK. The multi path reuses one controller, resetting its subject for each
 * new or selected object.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.ObdPidServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.ObdPidServiceNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.jface.dialogs.IDialogConstants;

import java.util.List;

public class ObdPidServiceNeeds_ExtendedApi {

	/**
	 * Returns null when the dialog ends with anything but OK.
	 */
	public static ObdPidServiceNeeds createObdPidServiceNeeds(
			BswModuleDependency currentARPackage) {
		// Creation of the controller
		final ABCompoundController<ObdPidServiceNeeds> controller = new ABCompoundController<ObdPidServiceNeeds>(
				new IdentifiableController(),
				new ObdPidServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// Creation of the dialog box
		ABControllerDialog dialog = new ABControllerDialog(
				"Create ObdPidServiceNeeds", controller);
		// A fresh factory instance becomes the dialog's subject; this method does not add it to
		// currentARPackage.
		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createObdPidServiceNeeds());

		// Opening of the dialog
		if (dialog.open() != IDialogConstants.OK_ID) {
			return null;
		}

		// Gets the ObdPidServiceNeeds created
		final ObdPidServiceNeeds newObdPidServiceNeeds = controller.getSubject();

		return newObdPidServiceNeeds;
	}

	public static List<ObdPidServiceNeeds> createSeveralObdPidServiceNeedss(
			ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// Creation of the controller
		final ABCompoundController<ObdPidServiceNeeds> controller = new ABCompoundController<ObdPidServiceNeeds>(
				new IdentifiableController(),
				new ObdPidServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// Fields are created once from the controller and shared by every object made in this
		// dialog.
		MultipleCreationDialog<ObdPidServiceNeeds> dialog = new MultipleCreationDialog<ObdPidServiceNeeds>(
				dialogUtil.getShell(), "Create ObdPidServiceNeeds",
				new IField[] { controller.createFields() }) {
			@Override
			public String getText(ObdPidServiceNeeds object) {
				return object.getShortName();
			}

			@Override
			public ObdPidServiceNeeds newObject() {
				final ObdPidServiceNeeds newObdPidServiceNeeds = Autosar3xFactory.eINSTANCE
						.createObdPidServiceNeeds();
				// Identifiers are computed before the controller takes the object.
				IdentifiableUtil30.computeIdentifiers(newObdPidServiceNeeds);
				
				controller.setSubject(newObdPidServiceNeeds);
				return newObdPidServiceNeeds;
			}

			@Override
			public void refreshFields(ObdPidServiceNeeds subject) {
				// Resetting the subject before refreshing makes the fields show the selected
				// object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ObdPidServiceNeeds subject,
					IField field) {
				// The edit is applied to the controller's current subject; the subject argument is
				// unused.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};
		// The value open returns is not checked, so the list is returned whichever way the dialog
		// closed.
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
