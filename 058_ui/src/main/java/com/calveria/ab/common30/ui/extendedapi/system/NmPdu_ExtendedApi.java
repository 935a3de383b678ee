package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.NmPduController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.window.Window;

/**
 * Dialogs that create one or several NmPdus inside an ARPackage.
 */
public class NmPdu_ExtendedApi {

	/**
	 * Kept for older callers; dialogUtil is ignored.
	 */
	@Deprecated
	static public NmPdu createNmPdu(final ARPackage currentPackage,
			final DialogToolkit dialogUtil) {
		return createNmPdu(currentPackage);
	}

	/**
	 * This method show a dialog to create a single NmPdu
	 * 
	 * @param currentARPackage
	 *            the currently opened package in the AR Editor.
	 * @return a created NmPdu, or null if the dialog was cancelled.
	 */
	static public NmPdu createNmPdu(final ARPackage currentARPackage) {
		ABCompoundController<NmPdu> controller = new ABCompoundController<NmPdu>(
				new PackageableElementController(),
				new NmPduController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog(
				"Create NmPdu", controller);

		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createNmPdu());

		// Any result other than 0 counts as cancel, and nothing is added.
		if (dialog.open() != Window.OK) {
			return null;
		}

		NmPdu newNmPdu = controller
				.getSubject();

		/* Add the element if not already added... */
		if (newNmPdu.getARPackage() == null) {
			// The element is added only when no package holds it yet, so one the dialog already
			// placed is not added twice.
			currentARPackage.getElements().add(newNmPdu);
		}

		return newNmPdu;
	}

	/**
	 * This method shows a dialog to create an unspecified number of NmPdus.
	 * 
	 * @param currentARPackage
	 *            the currently opened package in the AR Editor.
	 * @param dialogUtil
	 *            DialogToolkit instance.
	 * @return the created NmPdus, or null if the dialog was cancelled.
	 */
	static public List<NmPdu> createSeveralNmPdus(
			final ARPackage currentARPackage, final DialogToolkit dialogUtil) {
		final ABCompoundController<NmPdu> controller = new ABCompoundController<NmPdu>(
				new PackageableElementController(), new NmPduController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));

		String dialogTitle = "Create NmPdu";
		MultipleCreationDialog<NmPdu> dialog = new MultipleCreationDialog<NmPdu>(
				dialogUtil.getShell(), dialogTitle,
				new com.calveria.eclipse.dialogs.IField[] { controller
						.createFields() }) {

			@Override
			public String getText(NmPdu object) {
				return object.getShortName();
			}

			@Override
			public NmPdu newObject() {
				NmPdu newNmPdu = Autosar3xFactory.eINSTANCE
						.createNmPdu();
				// Identifiers are set before the object becomes the subject, so the fields display
				// them right away.
				IdentifiableUtil30.computeIdentifiers(newNmPdu);
				controller.setSubject(newNmPdu);
				return newNmPdu;
			}

			@Override
			public void refreshFields(NmPdu subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(NmPdu subject,
					com.calveria.eclipse.dialogs.IField field) {
				// The subject argument is unused; the controller must already hold this object as
				// subject.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
				// Objects that already belong to a package are left where they are.
				for (NmPdu nm : getCreatedObjectList())
					if (nm.getARPackage() == null) {
						currentARPackage.getElements().add(nm);
					}
			}
		};

		int open = dialog.open();
		if (open != Window.OK) {
			// On cancel, each created NmPdu loses its package, which undoes any additions made
			// while the dialog was open.
			for (NmPdu cc : dialog.getCreatedObjectList()) {
				cc.setARPackage(null);
			}
			return null;
		}
		return dialog.getCreatedObjectList();
	}

}
