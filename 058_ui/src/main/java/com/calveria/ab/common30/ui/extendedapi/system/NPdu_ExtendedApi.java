package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.NPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.window.Window;

/**
 * Dialogs that create one or several NPdus inside an ARPackage.
 */
public class NPdu_ExtendedApi {
	/**
	 * Kept for older callers; dialogUtil is ignored.
	 */
	@Deprecated
	static public NPdu createNPdu(final ARPackage currentPackage,
			final DialogToolkit dialogUtil) {
		return createNPdu(currentPackage);
	}

	/**
	 * This method show a dialog to create a single NPdu
	 * 
	 * @param currentARPackage
	 *            the currently opened package in the AR Editor.
	 * @return a created NPdu, or null if the dialog was cancelled.
	 */
	static public NPdu createNPdu(final ARPackage currentARPackage) {
		// Only the packageable-element controller is used, so the dialog edits only the common
		// element fields.
		ABCompoundController<NPdu> controller = new ABCompoundController<NPdu>(
				new PackageableElementController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog(
				"Create NPdu", controller);

		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createNPdu());

		// Any result other than 0 counts as cancel, and the package stays unchanged.
		if (dialog.open() != Window.OK) {
			return null;
		}

		NPdu newNPdu = controller
				.getSubject();

		/* Add the element if not already added... */
		if (newNPdu.getARPackage() == null) {
			// The element is added only when no package holds it yet, so an element already placed
			// is not added again.
			currentARPackage.getElements().add(newNPdu);
		}

		return newNPdu;
	}

	/**
	 * This method shows a dialog to create an unspecified number of NPdus.
	 * 
	 * @param currentARPackage
	 *            the currently opened package in the AR Editor.
	 * @param dialogUtil
	 *            DialogToolkit instance.
	 * @return the created NPdus, or null if the dialog was cancelled.
	 */
	static public List<NPdu> createSeveralNPdus(
			final ARPackage currentARPackage, final DialogToolkit dialogUtil) {
		final ABCompoundController<NPdu> controller = new ABCompoundController<NPdu>(
				new PackageableElementController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(currentARPackage));

		String dialogTitle = "Create NPdu";
		MultipleCreationDialog<NPdu> dialog = new MultipleCreationDialog<NPdu>(
				dialogUtil.getShell(), dialogTitle,
				new com.calveria.eclipse.dialogs.IField[] { controller
						.createFields() }) {

			@Override
			public String getText(NPdu object) {
				return object.getShortName();
			}

			@Override
			public NPdu newObject() {
				NPdu newNPdu = Autosar3xFactory.eINSTANCE
								.createNPdu();
				// Identifiers are generated before the controller takes the object, so its fields
				// start filled in.
				IdentifiableUtil30.computeIdentifiers(newNPdu);
				controller.setSubject(newNPdu);
				return newNPdu;
			}

			@Override
			public void refreshFields(NPdu subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(NPdu subject,
					com.calveria.eclipse.dialogs.IField field) {
				// Edits go to the controller's current subject, which refreshFields or newObject
				// must have set to this object.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
				for (NPdu np : getCreatedObjectList())
					if (np.getARPackage() == null) {
						currentARPackage.getElements().add(np);
					}
			}
		};

		int open = dialog.open();
		if (open != Window.OK) {
			// Cancelling detaches every created NPdu, which reverses any adds to the package made
			// during the dialog.
			for (NPdu npdu : dialog.getCreatedObjectList()) {
				npdu.setARPackage(null);
			}
			return null;
		}
		return dialog.getCreatedObjectList();
	}

}
