/*
 * Shows dialogs that let a user create MultiplexedIPdu elements and place them in a given
 * ARPackage. Each path builds a compound controller from a PackageableElementController and a
 * MultiplexedIPduController, with the package as its context and action target. The
 * single-creation path edits one fresh factory instance and, on OK, adds it to the package if it
 * has none yet. The multiple-creation path shares one controller across all created objects,
 * re-pointing its subject at whichever object the dialog is handling. On cancel it clears the
 * package of every created object.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.MultiplexedIPduController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.window.Window;

public class MultiplexedIPdu_ExtendedApi {

	/**
	 * Ignores dialogUtil and delegates to the one-argument overload.
	 */
	@Deprecated
	static public MultiplexedIPdu createMultiplexedIPdu(
			final ARPackage currentPackage, final DialogToolkit dialogUtil) {
		return createMultiplexedIPdu(currentPackage);
	}

	/**
	 * This method show a dialog to create a single MultiplexedIPdu
	 * 
	 * @param currentARPackage
	 *            the currently opened package in the AR Editor.
	 * @return a created MultiplexedIPdu, or null if the dialog was cancelled.
	 */
	static public MultiplexedIPdu createMultiplexedIPdu(
			final ARPackage currentARPackage) {
		ABCompoundController<MultiplexedIPdu> controller = new ABCompoundController<MultiplexedIPdu>(
				new PackageableElementController(),
				new MultiplexedIPduController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog(
				"Create MultiplexedIPdu", controller);

		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createMultiplexedIPdu());

		if (dialog.open() != Window.OK) {
			return null;
		}

		// The edited element is read back from the controller, not from the dialog.
		MultiplexedIPdu newMultiplexedIPdu = controller
				.getSubject();

		/* Add the element if not already added... */
		if (newMultiplexedIPdu.getARPackage() == null) {
			// An element that already belongs to some package, even a different one, stays there.
			currentARPackage.getElements().add(newMultiplexedIPdu);
		}

		return newMultiplexedIPdu;
	}

	/**
	 * This method shows a dialog to create an unspecified number of
	 * MultiplexedIPdus.
	 * 
	 * @param currentARPackage
	 *            the currently opened package in the AR Editor.
	 * @param dialogUtil
	 *            DialogToolkit instance.
	 * @return the created MultiplexedIPdus, or null if the dialog was
	 *         cancelled.
	 */
	static public List<MultiplexedIPdu> createSeveralMultiplexedIPdus(
			final ARPackage currentARPackage,
			final DialogToolkit dialogUtil) {
		final ABCompoundController<MultiplexedIPdu> controller = new ABCompoundController<MultiplexedIPdu>(
				new PackageableElementController(),
				new MultiplexedIPduController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));

		String dialogTitle = "Create MultiplexedIPdu";
		// The dialog drives creation through these hooks, and all of them work on the single
		// shared controller.
		MultipleCreationDialog<MultiplexedIPdu> dialog = new MultipleCreationDialog<MultiplexedIPdu>(
				dialogUtil.getShell(), dialogTitle,
				new com.calveria.eclipse.dialogs.IField[] { controller
						.createFields() }) {

			@Override
			public String getText(MultiplexedIPdu object) {
				return object.getShortName();
			}

			@Override
			public MultiplexedIPdu newObject() {
				MultiplexedIPdu newMultiplexedIPdu = Autosar3xFactory.eINSTANCE
						.createMultiplexedIPdu();
				IdentifiableUtil30.computeIdentifiers(newMultiplexedIPdu);
				// Pointing the controller at the new object makes later field edits in
				// updateObject land on it.
				controller.setSubject(newMultiplexedIPdu);
				return newMultiplexedIPdu;
			}

			@Override
			public void refreshFields(MultiplexedIPdu subject) {
				// Because the controller holds only one subject at a time, it must be re-pointed
				// before its fields are refreshed for a different object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(MultiplexedIPdu subject,
					com.calveria.eclipse.dialogs.IField field) {
				// The subject parameter is not used; the change goes to whatever subject newObject
				// or refreshFields last set.
				controller.updateModel(field);
			}

			// Only objects without a package are added, so any object already placed keeps its
			// package.
			public void addObjectsToModel() {
				for (MultiplexedIPdu mi : getCreatedObjectList())
					if (mi.getARPackage() == null) {
						currentARPackage.getElements().add(mi);
					}
			}
		};

		int open = dialog.open();
		if (open != Window.OK) {
			// Clearing the package of each object created while the dialog was open leaves none of
			// them in the model after a cancel.
			for (MultiplexedIPdu mipdu : dialog.getCreatedObjectList()) {
				mipdu.setARPackage(null);
			}
			return null;
		}
		return dialog.getCreatedObjectList();
	}

}
