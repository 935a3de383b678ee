/*
 * Opens dialogs that create DiagnosticCommunicationNeeds elements, one per confirmed dialog or
 * several in one multiple-creation session. Each method wires a compound controller made of an
 * identifiable controller and a DiagnosticCommunicationNeeds controller, gives it a context and an
 * action executer from the argument, and lets the dialog drive editing through it. New elements
 * are only handed back to the caller and are never attached to the model here.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.DiagnosticCommunicationNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.DiagnosticCommunicationNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

/**
 * Extended API for creating DiagnosticCommunicationNeeds elements through dialogs
 */
public class DiagnosticCommunicationNeeds_ExtendedApi {


	/**
	 * Create a DiagnosticCommunicationNeeds needs element
	 *
	 * @param currentARPackage
	 *            the BSW module dependency used as context
	 *
	 * @return created DiagnosticCommunicationNeeds, or null if the dialog was not confirmed
	 */

	public static DiagnosticCommunicationNeeds createDiagnosticCommunicationNeeds(final BswModuleDependency currentARPackage) {
		// The identifiable part and the type-specific part are edited in one dialog because they
		// share this compound controller.
		final ABCompoundController<DiagnosticCommunicationNeeds> controller = new ABCompoundController<DiagnosticCommunicationNeeds>(new IdentifiableController(), new DiagnosticCommunicationNeedsController());

		controller.setContext(currentARPackage);
		// The action executer is created from the same element that serves as context.
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final ABControllerDialog dialog = new ABControllerDialog("Create DiagnosticCommunicationNeeds", controller);
		final DiagnosticCommunicationNeeds subject = Autosar3xFactory.eINSTANCE.createDiagnosticCommunicationNeeds();
		dialog.setSubject(subject);
		// A dialog closed without OK returns null, and nothing created here stays reachable.
		if(dialog.open() != Dialog.OK) {
			return null;
		}
		// The controller's subject is returned, which is the object the dialog was editing when it
		// closed.
		final DiagnosticCommunicationNeeds newDiagnosticCommunicationNeeds =controller.getSubject();
		return newDiagnosticCommunicationNeeds;
	}

	/**
	 * Creates several instances of DiagnosticCommunicationNeeds elements.
	 *
	 * @param currentARPackage
	 *            the AR package used as context
	 * @param dialogUtil
	 *            utility for dialogs
	 * @return Objects created
	 */
	public static List<DiagnosticCommunicationNeeds> createSeveralDiagnosticCommunicationNeedss(final ARPackage currentARPackage,
			final DialogToolkit dialogUtil) {
		// A single controller is reused for every object in the session, so its current subject
		// decides where edits land.
		final ABCompoundController<DiagnosticCommunicationNeeds> controller = new ABCompoundController<DiagnosticCommunicationNeeds>(
				new IdentifiableController(), new DiagnosticCommunicationNeedsController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final MultipleCreationDialog<DiagnosticCommunicationNeeds> dialog = new MultipleCreationDialog<DiagnosticCommunicationNeeds>(
				dialogUtil.getShell(), "Create DiagnosticCommunicationNeeds", new IField[] { controller.createFields() }) {
			@Override
			public String getText(final DiagnosticCommunicationNeeds object) {
				return object.getShortName();
			}

			public void addObjectsToModel() {
				// nothing to do
			}

			@Override
			public DiagnosticCommunicationNeeds newObject() {
				final DiagnosticCommunicationNeeds newDiagnosticCommunicationNeeds = Autosar3xFactory.eINSTANCE.createDiagnosticCommunicationNeeds();
				// Identifiers are computed before the controller receives the object, so its
				// fields start from those values.
				IdentifiableUtil30.computeIdentifiers(newDiagnosticCommunicationNeeds);
				controller.setSubject(newDiagnosticCommunicationNeeds);
				return newDiagnosticCommunicationNeeds;
			}

			@Override
			public void refreshFields(final DiagnosticCommunicationNeeds subject) {
				// Switching the subject first means the refresh reads the object being shown, not
				// the one edited before.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(final DiagnosticCommunicationNeeds subject, final IField field) {
				// Only the field is passed on, so this relies on refreshFields or newObject having
				// set the right subject.
				controller.updateModel(field);
			}

		};
		// The return value of open is not used, so the created-object list is returned in every
		// case.
		dialog.open();
		return dialog.getCreatedObjectList();
	}



}
