/*
 * Opens dialogs that create ObdInfoServiceNeeds elements, either a single one or a series. Each
 * path builds a compound controller that joins an IdentifiableController with an
 * ObdInfoServiceNeedsController. It binds that controller to the passed element, both as context
 * and for its action executer, before any dialog sees it. In the single path the new element is
 * taken back from the controller after OK; in the series path one controller is reused, its
 * subject switched to whichever object is being created or shown.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.ObdInfoServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.ObdInfoServiceNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.jface.dialogs.IDialogConstants;

import java.util.List;

public class ObdInfoServiceNeeds_ExtendedApi {

	/**
	 * Returns null unless the dialog closes with OK; otherwise returns the controller's subject.
	 */
	public static ObdInfoServiceNeeds createObdInfoServiceNeeds(
			BswModuleDependency currentARPackage) {
		// Creation of the controller
		final ABCompoundController<ObdInfoServiceNeeds> controller = new ABCompoundController<ObdInfoServiceNeeds>(
				new IdentifiableController(),
				new ObdInfoServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// Creation of the dialog box
		ABControllerDialog dialog = new ABControllerDialog(
				"Create ObdInfoServiceNeeds", controller);
		// The subject is a new factory instance; nothing in this method adds it to
		// currentARPackage.
		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createObdInfoServiceNeeds());

		// Opening of the dialog
		if (dialog.open() != IDialogConstants.OK_ID) {
			return null;
		}

		// Gets the ObdInfoServiceNeeds created
		final ObdInfoServiceNeeds newObdInfoServiceNeeds = controller.getSubject();

		return newObdInfoServiceNeeds;
	}

	public static List<ObdInfoServiceNeeds> createSeveralObdInfoServiceNeedss(
			ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// Creation of the controller
		final ABCompoundController<ObdInfoServiceNeeds> controller = new ABCompoundController<ObdInfoServiceNeeds>(
				new IdentifiableController(),
				new ObdInfoServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// createFields is called only once, at construction, so all created objects share one
		// field set.
		MultipleCreationDialog<ObdInfoServiceNeeds> dialog = new MultipleCreationDialog<ObdInfoServiceNeeds>(
				dialogUtil.getShell(), "Create ObdInfoServiceNeeds",
				new IField[] { controller.createFields() }) {
			@Override
			public String getText(ObdInfoServiceNeeds object) {
				return object.getShortName();
			}

			@Override
			public ObdInfoServiceNeeds newObject() {
				final ObdInfoServiceNeeds newObdInfoServiceNeeds = Autosar3xFactory.eINSTANCE
						.createObdInfoServiceNeeds();
				IdentifiableUtil30.computeIdentifiers(newObdInfoServiceNeeds);
				
				// The shared controller is pointed at each new object so later field edits land on
				// it.
				controller.setSubject(newObdInfoServiceNeeds);
				return newObdInfoServiceNeeds;
			}

			@Override
			public void refreshFields(ObdInfoServiceNeeds subject) {
				// Setting the subject before refreshFields makes the fields show the object the
				// user selected, not the one edited last.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ObdInfoServiceNeeds subject,
					IField field) {
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};
		// The return value of open is ignored, so the created list is returned however the dialog
		// was closed.
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
