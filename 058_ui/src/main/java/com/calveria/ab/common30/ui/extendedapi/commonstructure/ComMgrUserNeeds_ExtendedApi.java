/*
 * Creates ComMgrUserNeeds model elements through dialogs, either one at a time in a controller
 * dialog or several in a row in a multiple-creation dialog. Both paths build the same compound
 * controller, which joins identifiable editing with ComMgrUserNeeds editing, and take its context
 * and action executer from the element passed in. Neither path adds the new elements to the model:
 * the caller receives them and places them.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.ComMgrUserNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

/**
 * Extended API for creating ComMgrUserNeeds elements through dialogs
 */
public class ComMgrUserNeeds_ExtendedApi {


	/**
	 * Create a ComMgrUserNeeds needs element
	 *
	 * @param currentARPackage
	 *            the BSW module dependency used as context
	 *
	 * @return created ComMgrUserNeeds, or null if the dialog was not confirmed
	 */

	public static ComMgrUserNeeds createComMgrUserNeeds(final BswModuleDependency currentARPackage) {
		final ABCompoundController<ComMgrUserNeeds> controller = new ABCompoundController<ComMgrUserNeeds>(new IdentifiableController(), new ComMgrUserNeedsController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final ABControllerDialog dialog = new ABControllerDialog("Create ComMgrUserNeeds", controller);
		final ComMgrUserNeeds subject = Autosar3xFactory.eINSTANCE.createComMgrUserNeeds();
		dialog.setSubject(subject);
		// Any result other than OK, such as cancel, gives null and drops the fresh subject.
		if(dialog.open() != Dialog.OK) {
			return null;
		}
		// The result is read back from the controller, not from the local subject, so it is
		// whatever object the controller holds when the dialog closes.
		final ComMgrUserNeeds newComMgrUserNeeds =controller.getSubject();
		return newComMgrUserNeeds;
	}

	/**
	 * Creates several instances of ComMgrUserNeeds elements.
	 *
	 * @param currentARPackage
	 *            the AR package used as context
	 * @param dialogUtil
	 *            utility for dialogs
	 * @return Objects created
	 */
	public static List<ComMgrUserNeeds> createSeveralComMgrUserNeedss(final ARPackage currentARPackage,
			final DialogToolkit dialogUtil) {
		// This single controller serves every object in the dialog, so the callbacks below switch
		// its subject before each use.
		final ABCompoundController<ComMgrUserNeeds> controller = new ABCompoundController<ComMgrUserNeeds>(
				new IdentifiableController(), new ComMgrUserNeedsController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		final MultipleCreationDialog<ComMgrUserNeeds> dialog = new MultipleCreationDialog<ComMgrUserNeeds>(
				dialogUtil.getShell(), "Create ComMgrUserNeeds", new IField[] { controller.createFields() }) {
			@Override
			public String getText(final ComMgrUserNeeds object) {
				return object.getShortName();
			}

			public void addObjectsToModel() {
				// nothing to do
			}

			@Override
			public ComMgrUserNeeds newObject() {
				final ComMgrUserNeeds newComMgrUserNeeds = Autosar3xFactory.eINSTANCE.createComMgrUserNeeds();
				IdentifiableUtil30.computeIdentifiers(newComMgrUserNeeds);
				controller.setSubject(newComMgrUserNeeds);
				return newComMgrUserNeeds;
			}

			@Override
			public void refreshFields(final ComMgrUserNeeds subject) {
				// The subject must be set before the refresh, or the fields would show the
				// previously selected object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(final ComMgrUserNeeds subject, final IField field) {
				// The subject argument is ignored, so the update goes to whichever object the
				// controller was last given.
				controller.updateModel(field);
			}

		};
		dialog.open();
		// The list is returned however the dialog was closed, because the result of open is not
		// checked.
		return dialog.getCreatedObjectList();
	}



}
