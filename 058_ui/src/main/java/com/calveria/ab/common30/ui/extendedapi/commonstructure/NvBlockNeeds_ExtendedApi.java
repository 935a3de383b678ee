/*
 * Provides dialog-based creation of NvBlockNeeds elements, singly through a controller dialog or
 * several at once through a multiple-creation dialog. Each method builds a compound controller
 * from an identifiable controller and an NvBlockNeeds controller, with a context and an action
 * executer derived from its argument. The single path returns null when the dialog is not
 * confirmed. The multiple path shares one controller across all created objects and leaves adding
 * them to the model to the caller.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.NvBlockNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

/**
 * Extended API for creating NvBlockNeeds elements through dialogs
 */
public class NvBlockNeeds_ExtendedApi {


	/**
	 * Create a NvBlockNeeds needs element
	 *
	 * @param currentARPackage
	 *            the BSW module dependency used as context
	 *
	 * @return created NvBlockNeeds, or null if the dialog was not confirmed
	 */

	public static NvBlockNeeds createNvBlockNeeds(final BswModuleDependency currentARPackage) {
		// The compound controller lets one dialog edit identifiable and NvBlockNeeds data
		// together.
		final ABCompoundController<NvBlockNeeds> controller = new ABCompoundController<NvBlockNeeds>(new IdentifiableController(), new NvBlockNeedsController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final ABControllerDialog dialog = new ABControllerDialog("Create NvBlockNeeds", controller);
		final NvBlockNeeds subject = Autosar3xFactory.eINSTANCE.createNvBlockNeeds();
		dialog.setSubject(subject);
		// Any close other than OK returns null.
		if(dialog.open() != Dialog.OK) {
			return null;
		}
		// The result is the controller's subject when the dialog closes.
		final NvBlockNeeds newNvBlockNeeds =controller.getSubject();
		return newNvBlockNeeds;
	}

	/**
	 * Creates several instances of NvBlockNeeds elements.
	 *
	 * @param currentARPackage
	 *            the AR package used as context
	 * @param dialogUtil
	 *            utility for dialogs
	 * @return Objects created
	 */
	public static List<NvBlockNeeds> createSeveralNvBlockNeedss(final ARPackage currentARPackage,
			final DialogToolkit dialogUtil) {
		// Every object in the dialog below is edited through this one controller.
		final ABCompoundController<NvBlockNeeds> controller = new ABCompoundController<NvBlockNeeds>(
				new IdentifiableController(), new NvBlockNeedsController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final MultipleCreationDialog<NvBlockNeeds> dialog = new MultipleCreationDialog<NvBlockNeeds>(
				dialogUtil.getShell(), "Create NvBlockNeeds", new IField[] { controller.createFields() }) {
			@Override
			public String getText(final NvBlockNeeds object) {
				return object.getShortName();
			}

			public void addObjectsToModel() {
				// nothing to do
			}

			@Override
			public NvBlockNeeds newObject() {
				final NvBlockNeeds newNvBlockNeeds = Autosar3xFactory.eINSTANCE.createNvBlockNeeds();
				// Identifiers are computed first so that the new element enters the controller
				// with them already set.
				IdentifiableUtil30.computeIdentifiers(newNvBlockNeeds);
				controller.setSubject(newNvBlockNeeds);
				return newNvBlockNeeds;
			}

			@Override
			public void refreshFields(final NvBlockNeeds subject) {
				// The order matters: setting the subject after the refresh would leave the fields
				// showing the previous object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(final NvBlockNeeds subject, final IField field) {
				// This relies on the subject set by newObject or refreshFields, because the
				// argument is not used.
				controller.updateModel(field);
			}

		};
		dialog.open();
		// This list is returned even if the dialog was not confirmed.
		return dialog.getCreatedObjectList();
	}



}
