/*
 * Opens dialogs for creating FunctionInhibitionNeeds elements. The single-creation method edits
 * one new factory-made element in a controller dialog and returns it, or null unless the user
 * confirms. The multiple-creation method keeps one compound controller for the whole session and
 * retargets it through the dialog callbacks: a new object gets identifiers and becomes the
 * subject, a selected object becomes the subject before its fields are refreshed, and field
 * updates always go to the current subject. Created elements are returned, not inserted into the
 * model.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.FunctionInhibitionNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.FunctionInhibitionNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

/**
 * Extended API for creating FunctionInhibitionNeeds elements through dialogs
 */
public class FunctionInhibitionNeeds_ExtendedApi {


	/**
	 * Create a FunctionInhibitionNeeds needs element
	 *
	 * @param currentARPackage
	 *            the BSW module dependency used as context
	 *
	 * @return created FunctionInhibitionNeeds, or null if the dialog was not confirmed
	 */

	public static FunctionInhibitionNeeds createFunctionInhibitionNeeds(final BswModuleDependency currentARPackage) {
		// Identifiable editing and FunctionInhibitionNeeds editing are combined so they are
		// handled by one controller.
		final ABCompoundController<FunctionInhibitionNeeds> controller = new ABCompoundController<FunctionInhibitionNeeds>(new IdentifiableController(), new FunctionInhibitionNeedsController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final ABControllerDialog dialog = new ABControllerDialog("Create FunctionInhibitionNeeds", controller);
		final FunctionInhibitionNeeds subject = Autosar3xFactory.eINSTANCE.createFunctionInhibitionNeeds();
		dialog.setSubject(subject);
		// Only OK leads on to the result, and any other close returns null.
		if(dialog.open() != Dialog.OK) {
			return null;
		}
		// The controller's subject is returned rather than the local subject reference.
		final FunctionInhibitionNeeds newFunctionInhibitionNeeds =controller.getSubject();
		return newFunctionInhibitionNeeds;
	}

	/**
	 * Creates several instances of FunctionInhibitionNeeds elements.
	 *
	 * @param currentARPackage
	 *            the AR package used as context
	 * @param dialogUtil
	 *            utility for dialogs
	 * @return Objects created
	 */
	public static List<FunctionInhibitionNeeds> createSeveralFunctionInhibitionNeedss(final ARPackage currentARPackage,
			final DialogToolkit dialogUtil) {
		// One controller for the whole session, so its subject must always match the object the
		// dialog works on.
		final ABCompoundController<FunctionInhibitionNeeds> controller = new ABCompoundController<FunctionInhibitionNeeds>(
				new IdentifiableController(), new FunctionInhibitionNeedsController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final MultipleCreationDialog<FunctionInhibitionNeeds> dialog = new MultipleCreationDialog<FunctionInhibitionNeeds>(
				dialogUtil.getShell(), "Create FunctionInhibitionNeeds", new IField[] { controller.createFields() }) {
			@Override
			public String getText(final FunctionInhibitionNeeds object) {
				return object.getShortName();
			}

			// Left empty, so the dialog does not insert the objects and the caller receives them
			// only through the returned list.
			public void addObjectsToModel() {
				// nothing to do
			}

			@Override
			public FunctionInhibitionNeeds newObject() {
				final FunctionInhibitionNeeds newFunctionInhibitionNeeds = Autosar3xFactory.eINSTANCE.createFunctionInhibitionNeeds();
				IdentifiableUtil30.computeIdentifiers(newFunctionInhibitionNeeds);
				controller.setSubject(newFunctionInhibitionNeeds);
				return newFunctionInhibitionNeeds;
			}

			@Override
			public void refreshFields(final FunctionInhibitionNeeds subject) {
				// Retargeting first keeps the refresh from showing values of a different object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(final FunctionInhibitionNeeds subject, final IField field) {
				// Edits apply to the controller's current subject and ignore the argument passed
				// in.
				controller.updateModel(field);
			}

		};
		// The result of open is ignored, and the collected list is returned in all cases.
		dialog.open();
		return dialog.getCreatedObjectList();
	}



}
