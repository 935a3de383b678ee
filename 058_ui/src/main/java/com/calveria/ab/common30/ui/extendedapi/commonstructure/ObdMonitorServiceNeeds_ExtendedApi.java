/*
 * Drives dialogs that create ObdMonitorServiceNeeds elements, either one at a time or several in
 * sequence. Both paths assemble a compound controller from an IdentifiableController and an
 * ObdMonitorServiceNeedsController. Both attach the passed element as the controller's context and
 * as the source of its action executer before building the dialog. The single path returns the
 * controller's subject after OK. The sequence path keeps one controller for all objects and moves
 * its subject between them.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.ObdMonitorServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.ObdMonitorServiceNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.jface.dialogs.IDialogConstants;

import java.util.List;

public class ObdMonitorServiceNeeds_ExtendedApi {

	public static ObdMonitorServiceNeeds createObdMonitorServiceNeeds(
			BswModuleDependency currentARPackage) {
		// Creation of the controller
		final ABCompoundController<ObdMonitorServiceNeeds> controller = new ABCompoundController<ObdMonitorServiceNeeds>(
				new IdentifiableController(),
				new ObdMonitorServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		// Context and executer are set before the dialog is built, so the dialog receives an
		// already configured controller.
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// Creation of the dialog box
		ABControllerDialog dialog = new ABControllerDialog(
				"Create ObdMonitorServiceNeeds", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createObdMonitorServiceNeeds());

		// Opening of the dialog
		if (dialog.open() != IDialogConstants.OK_ID) {
			// Closing the dialog any way other than OK gives null, which callers must handle.
			return null;
		}

		// Gets the ObdMonitorServiceNeeds created
		final ObdMonitorServiceNeeds newObdMonitorServiceNeeds = controller.getSubject();

		return newObdMonitorServiceNeeds;
	}

	public static List<ObdMonitorServiceNeeds> createSeveralObdMonitorServiceNeedss(
			ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// Creation of the controller
		final ABCompoundController<ObdMonitorServiceNeeds> controller = new ABCompoundController<ObdMonitorServiceNeeds>(
				new IdentifiableController(),
				new ObdMonitorServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// The controller's fields are created once and wrapped in a one-element array for the
		// dialog.
		MultipleCreationDialog<ObdMonitorServiceNeeds> dialog = new MultipleCreationDialog<ObdMonitorServiceNeeds>(
				dialogUtil.getShell(), "Create ObdMonitorServiceNeeds",
				new IField[] { controller.createFields() }) {
			@Override
			public String getText(ObdMonitorServiceNeeds object) {
				return object.getShortName();
			}

			@Override
			public ObdMonitorServiceNeeds newObject() {
				final ObdMonitorServiceNeeds newObdMonitorServiceNeeds = Autosar3xFactory.eINSTANCE
						.createObdMonitorServiceNeeds();
				// Identifiers are filled in before the object becomes the controller's subject.
				IdentifiableUtil30.computeIdentifiers(newObdMonitorServiceNeeds);
				
				controller.setSubject(newObdMonitorServiceNeeds);
				return newObdMonitorServiceNeeds;
			}

			@Override
			public void refreshFields(ObdMonitorServiceNeeds subject) {
				// The subject must be switched before refreshFields, or the fields would keep
				// showing the previous object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ObdMonitorServiceNeeds subject,
					IField field) {
				// Only the controller's current subject is updated; the subject parameter is
				// ignored.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
