/*
 * Opens a multiple-creation dialog whose fields come from a CommonSignalPathController bound to
 * the given system, and returns the signal paths the user created. Each new path is made by the
 * factory and handed to the controller as its subject. Field edits go back through
 * controller.updateModel, and list entries are labelled by PrintService.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.CommonSignalPath;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.system.CommonSignalPathController;
import com.calveria.eclipse.dialogs.IField;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

public class CommonSignalPath_ExtendedApi {
	
	/**
	 * A shared anonymous DialogToolkit with no overrides; it is used here only to get the shell
	 * that parents the dialog.
	 */
	private static DialogToolkit dialogUtil = new DialogToolkit() {
		// Nothing to do
	};

	/**
	 * Creates some new CommonSignalPaths with the MultipleCreationDialog
	 * @param currentARPackage 
	 * 				the package used as context of the creation
	 * @param sys
	 * 				the system of the new signal paths
	 * @return a list of created objects (empty list if creation was cancelled by the user)
	 */
	public static List<CommonSignalPath> createSeveralCommonSignalPaths(
			final ARPackage currentARPackage, final autosar3x.system.System sys) {
		// Unlike the cluster creators, only the signal-path controller is composed, and no
		// identifiers are computed for new objects.
		final ABCompoundController<CommonSignalPath> controller =new ABCompoundController<CommonSignalPath>(new CommonSignalPathController(sys));
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.<CommonSignalPath> createActionExecuter(currentARPackage));
		final MultipleCreationDialog<CommonSignalPath> dialog = new MultipleCreationDialog<CommonSignalPath>(
				dialogUtil.getShell(), "Create CommonSignalPath",
				controller.createFields()) {
	

			@Override
			public String getText(final CommonSignalPath object) {
				// Entries are labelled through PrintService instead of by short name.
				return PrintService.instance.print(object);
			}
	
			@Override
			public CommonSignalPath newObject() {
				final CommonSignalPath newCommonSignalPath = Autosar3xFactory.eINSTANCE
						.createCommonSignalPath();
				// The controller must hold the new object as its subject so that the dialog's
				// fields edit this path.
				controller.setSubject(newCommonSignalPath);
				return newCommonSignalPath;
			}
	
			@Override
			public void refreshFields(final CommonSignalPath subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
	
			@Override
			public void updateObject(final CommonSignalPath subject, final IField field) {
				controller.updateModel(field);
			}
	
			public void addObjectsToModel() {
			}
		};
		final int open = dialog.open();
		if (open != Window.OK) {
			// Cancel yields an empty list instead of throwing OperationCanceledException.
			return Collections.<CommonSignalPath> emptyList();
		}
		return dialog.getCreatedObjectList();
	}

}
