/*
 * Creates plain ServiceNeeds elements through dialogs, either one or several. Both paths build a
 * compound controller from an IdentifiableController and a ServiceNeedsController. Each path binds
 * the passed ARPackage to that controller as context and as the source of its action executer
 * before building the dialog. The single path returns the controller's subject after OK. The multi
 * path keeps a single controller and moves its subject to each object created or shown.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.commonstructure.serviceneeds.ServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.ServiceNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.jface.dialogs.IDialogConstants;

import java.util.List;

public class ServiceNeeds_ExtendedApi {

	/**
	 * Returns null unless the dialog closes with OK; callers must check.
	 */
	public static ServiceNeeds createServiceNeeds(ARPackage currentARPackage) {
		// Creation of the controller
		final ABCompoundController<ServiceNeeds> controller = new ABCompoundController<ServiceNeeds>(
				new IdentifiableController(), new ServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// Creation of the dialog box
		ABControllerDialog dialog = new ABControllerDialog(
				"Create ServiceNeeds", controller);
		// The subject is a new, unattached factory instance; this method adds it nowhere.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createServiceNeeds());

		// Opening of the dialog
		if (dialog.open() != IDialogConstants.OK_ID) {
			return null;
		}

		// Gets the ServiceNeeds created
		final ServiceNeeds newServiceNeeds = controller.getSubject();

		return newServiceNeeds;
	}

	public static List<ServiceNeeds> createSeveralServiceNeedss(
			ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// Creation of the controller
		final ABCompoundController<ServiceNeeds> controller = new ABCompoundController<ServiceNeeds>(
				new IdentifiableController(), new ServiceNeedsController());
		// Initializes the model reference and the action executer
		controller.setContext(currentARPackage);
		controller
				.setActionExecuter(DialogToolkit
						.createActionExecuter(currentARPackage));

		// The controller's fields are created once and shared by all objects the dialog makes.
		MultipleCreationDialog<ServiceNeeds> dialog = new MultipleCreationDialog<ServiceNeeds>(
				dialogUtil.getShell(), "Create ServiceNeeds",
				new IField[] { controller.createFields() }) {
			@Override
			public String getText(ServiceNeeds object) {
				return object.getShortName();
			}

			@Override
			public ServiceNeeds newObject() {
				final ServiceNeeds newServiceNeeds = Autosar3xFactory.eINSTANCE
						.createServiceNeeds();
				// Identifiers are computed before the controller takes the new object.
				IdentifiableUtil30.computeIdentifiers(newServiceNeeds);
				
				controller.setSubject(newServiceNeeds);
				return newServiceNeeds;
			}

			@Override
			public void refreshFields(ServiceNeeds subject) {
				// Switching the subject first keeps the refreshed fields in step with the selected
				// object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ServiceNeeds subject, IField field) {
				// Edits go to the controller's current subject; the subject argument is not used.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};
		dialog.open();

		// Returned whatever open returned, so it does not depend on how the dialog was closed.
		return dialog.getCreatedObjectList();
	}
}
