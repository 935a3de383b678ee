/*
 * Creates SwcToSwcSignalDataElement objects through dialogs whose compound controller holds only
 * the type's own controller, with the given package as context and action executer. The
 * single-object method returns the confirmed object or null. The multi-object method returns every
 * object created while its dialog was open.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.system.SwcToSwcSignalDataElementController;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

public class SwcToSwcSignalDataElement_ExtendedApi {
	private static DialogToolkit dialogUtil = new DialogToolkit() { };

	public static SwcToSwcSignalDataElement createSwcToSwcSignalDataElement(ARPackage currentARPackage) {
		ABCompoundController<SwcToSwcSignalDataElement> controller = new ABCompoundController<SwcToSwcSignalDataElement>(
				new SwcToSwcSignalDataElementController()
				);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create SwcToSwcSignalDataElement", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSwcToSwcSignalDataElement());
		// Cancel or any other non-OK close returns null and keeps nothing.
		if (dialog.open() != Dialog.OK) {
			return null;
		}
		// The object is read back from the controller that edited it.
		SwcToSwcSignalDataElement newSwcToSwcSignalDataElement = controller.getSubject();

		return newSwcToSwcSignalDataElement;
	}

	public static List<SwcToSwcSignalDataElement> createSeveralSwcToSwcSignalDataElements(ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// The dialogUtil parameter supplies the shell for the dialog, and the single shared
		// controller is rebound to each object in the callbacks below.
		final ABCompoundController<SwcToSwcSignalDataElement> controller = new ABCompoundController<SwcToSwcSignalDataElement>(
				new SwcToSwcSignalDataElementController()
				);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		MultipleCreationDialog<SwcToSwcSignalDataElement> dialog = new MultipleCreationDialog<SwcToSwcSignalDataElement>(dialogUtil.getShell(), "Create SwcToSwcSignalDataElement", new IField[] { controller.createFields() }) {

			@Override
			public String getText(SwcToSwcSignalDataElement object) {
				return object.toString();
			}

			@Override
			public SwcToSwcSignalDataElement newObject() {
				SwcToSwcSignalDataElement newSwcToSwcSignalDataElement = Autosar3xFactory.eINSTANCE.createSwcToSwcSignalDataElement();
				// Binding the new object here sends subsequent field edits to it.
				controller.setSubject(newSwcToSwcSignalDataElement);
				return newSwcToSwcSignalDataElement;			
			}

			@Override
			public void refreshFields(SwcToSwcSignalDataElement subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(SwcToSwcSignalDataElement subject, IField field) {
				// The edited field is applied to the controller's current subject.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}

		};

		// The dialog's return code is not checked; the created objects are returned in every case.
		dialog.open();

		return dialog.getCreatedObjectList();
	}
}
