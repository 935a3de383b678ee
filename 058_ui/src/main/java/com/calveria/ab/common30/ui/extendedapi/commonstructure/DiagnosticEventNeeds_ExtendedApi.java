/*
 * Builds DiagnosticEventNeeds elements through dialogs. createDiagnosticEventNeeds shows a single
 * controller dialog on a new factory-made element and returns it only on OK.
 * createSeveralDiagnosticEventNeedss lets the user create several in a multiple-creation dialog,
 * whose callbacks keep one shared controller pointed at the current object. Both controllers join
 * identifiable editing with DiagnosticEventNeeds editing and take their context and action
 * executer from the argument. The caller must attach the results to the model.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.DiagnosticEventNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.DiagnosticEventNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

/**
 * Extended API for creating DiagnosticEventNeeds elements through dialogs
 */
public class DiagnosticEventNeeds_ExtendedApi {


	/**
	 * Create a DiagnosticEventNeeds needs element
	 *
	 * @param currentARPackage
	 *            the BSW module dependency used as context
	 *
	 * @return created DiagnosticEventNeeds, or null if the dialog was not confirmed
	 */

	public static DiagnosticEventNeeds createDiagnosticEventNeeds(final BswModuleDependency currentARPackage) {
		// Joining the two controllers lets one dialog cover both the identifiable data and the
		// DiagnosticEventNeeds data.
		final ABCompoundController<DiagnosticEventNeeds> controller = new ABCompoundController<DiagnosticEventNeeds>(new IdentifiableController(), new DiagnosticEventNeedsController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final ABControllerDialog dialog = new ABControllerDialog("Create DiagnosticEventNeeds", controller);
		final DiagnosticEventNeeds subject = Autosar3xFactory.eINSTANCE.createDiagnosticEventNeeds();
		dialog.setSubject(subject);
		// Cancelling, or closing by any other means than OK, gives null.
		if(dialog.open() != Dialog.OK) {
			return null;
		}
		// The value comes from the controller, so it is the object the dialog left in the
		// controller.
		final DiagnosticEventNeeds newDiagnosticEventNeeds =controller.getSubject();
		return newDiagnosticEventNeeds;
	}

	/**
	 * Creates several instances of DiagnosticEventNeeds elements.
	 *
	 * @param currentARPackage
	 *            the AR package used as context
	 * @param dialogUtil
	 *            utility for dialogs
	 * @return Objects created
	 */
	public static List<DiagnosticEventNeeds> createSeveralDiagnosticEventNeedss(final ARPackage currentARPackage,
			final DialogToolkit dialogUtil) {
		// This controller is shared by all objects made in the dialog below.
		final ABCompoundController<DiagnosticEventNeeds> controller = new ABCompoundController<DiagnosticEventNeeds>(
				new IdentifiableController(), new DiagnosticEventNeedsController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final MultipleCreationDialog<DiagnosticEventNeeds> dialog = new MultipleCreationDialog<DiagnosticEventNeeds>(
				dialogUtil.getShell(), "Create DiagnosticEventNeeds", new IField[] { controller.createFields() }) {
			@Override
			public String getText(final DiagnosticEventNeeds object) {
				return object.getShortName();
			}

			// Nothing is added here, so the created objects exist only in the returned list.
			public void addObjectsToModel() {
				// nothing to do
			}

			@Override
			public DiagnosticEventNeeds newObject() {
				final DiagnosticEventNeeds newDiagnosticEventNeeds = Autosar3xFactory.eINSTANCE.createDiagnosticEventNeeds();
				// Identifiers are computed on the new element before the controller starts to edit
				// it.
				IdentifiableUtil30.computeIdentifiers(newDiagnosticEventNeeds);
				controller.setSubject(newDiagnosticEventNeeds);
				return newDiagnosticEventNeeds;
			}

			@Override
			public void refreshFields(final DiagnosticEventNeeds subject) {
				// The subject is switched before the refresh so the fields show the selected
				// object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(final DiagnosticEventNeeds subject, final IField field) {
				// The update goes through the controller's current subject, not through the
				// subject argument.
				controller.updateModel(field);
			}

		};
		dialog.open();
		// The list is returned whatever button closed the dialog.
		return dialog.getCreatedObjectList();
	}



}
