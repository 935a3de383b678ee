/*
 * Creates ObdRatioServiceNeeds elements through dialogs, one by one or several together. A
 * compound controller made of an IdentifiableController and an ObdRatioServiceNeedsController does
 * the field work in both paths. In both paths the controller gets the passed element as context
 * and as the source of its action executer before it reaches a dialog. For one element the
 * controller's subject is returned after OK. For several, one controller is shared and its subject
 * is swapped as objects are created or selected.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.ObdRatioServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.ObdRatioServiceNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.jface.dialogs.IDialogConstants;

import java.util.List;

public class ObdRatioServiceNeeds_ExtendedApi {

	public static ObdRatioServiceNeeds createObdRatioServiceNeeds(
			BswModuleDependency currentARPackage) {
		// Creation of the controller
		final ABCompoundController<ObdRatioServiceNeeds> controller = new ABCompoundController<ObdRatioServiceNeeds>(
				new IdentifiableController(),
				new ObdRatioServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		// Setting context and executer before the dialog exists means the dialog gets a ready
		// controller.
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// Creation of the dialog box
		ABControllerDialog dialog = new ABControllerDialog(
				"Create ObdRatioServiceNeeds", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createObdRatioServiceNeeds());

		// Opening of the dialog
		if (dialog.open() != IDialogConstants.OK_ID) {
			// A cancel, or any result other than OK, makes this method return null.
			return null;
		}

		// Gets the ObdRatioServiceNeeds created
		final ObdRatioServiceNeeds newObdRatioServiceNeeds = controller.getSubject();

		// This is the controller's subject when the dialog closes, not a value read from the
		// dialog.
		return newObdRatioServiceNeeds;
	}

	public static List<ObdRatioServiceNeeds> createSeveralObdRatioServiceNeedss(
			ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// Creation of the controller
		final ABCompoundController<ObdRatioServiceNeeds> controller = new ABCompoundController<ObdRatioServiceNeeds>(
				new IdentifiableController(),
				new ObdRatioServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// createFields is called once, so every created object is edited through the same fields.
		MultipleCreationDialog<ObdRatioServiceNeeds> dialog = new MultipleCreationDialog<ObdRatioServiceNeeds>(
				dialogUtil.getShell(), "Create ObdRatioServiceNeeds",
				new IField[] { controller.createFields() }) {
			@Override
			public String getText(ObdRatioServiceNeeds object) {
				return object.getShortName();
			}

			@Override
			public ObdRatioServiceNeeds newObject() {
				final ObdRatioServiceNeeds newObdRatioServiceNeeds = Autosar3xFactory.eINSTANCE
						.createObdRatioServiceNeeds();
				IdentifiableUtil30.computeIdentifiers(newObdRatioServiceNeeds);
				
				// Making the new object the subject directs later field edits to it.
				controller.setSubject(newObdRatioServiceNeeds);
				return newObdRatioServiceNeeds;
			}

			@Override
			public void refreshFields(ObdRatioServiceNeeds subject) {
				// The subject is switched before refreshFields so the fields reflect the chosen
				// object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ObdRatioServiceNeeds subject,
					IField field) {
				// The subject parameter is ignored; the change lands on whatever subject the
				// controller holds.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};
		// The result of open is not checked; the created list is returned in every case.
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
