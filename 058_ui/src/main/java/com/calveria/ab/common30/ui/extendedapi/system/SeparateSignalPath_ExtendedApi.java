/*
 * Opens a dialog for creating several SeparateSignalPath objects in one go for a given system and
 * package. A compound controller wraps a SeparateSignalPathController: it supplies the dialog's
 * fields, and on each callback it is pointed at the path being edited. newObject creates a fresh
 * path and makes it the subject, refreshFields reloads the fields from a path, and updateObject
 * writes an edited field back through the controller. The paths created are returned only when the
 * dialog ends with OK.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.SeparateSignalPath;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.system.SeparateSignalPathController;
import com.calveria.eclipse.dialogs.IField;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

public class SeparateSignalPath_ExtendedApi {
	
private static DialogToolkit dialogUtil = new DialogToolkit() {};
	
	public static List<SeparateSignalPath> createSeveralSeparateSignalPaths(
			ARPackage currentARPackage,
			autosar3x.system.System sys) {
		// Wrap the SeparateSignalPath controller in an ABCompoundController
		final ABCompoundController<SeparateSignalPath> controller = new ABCompoundController<SeparateSignalPath>(
				new SeparateSignalPathController(sys));
		// Associate a context and an action executer
		controller.setContext(currentARPackage);
		// Edits made through the controller are run by an executer bound to the current package,
		// the same object set as the controller's context.
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));			
		// Create a MultipleCreationDialog<SeparateSignalPath>
		MultipleCreationDialog<SeparateSignalPath> dialog = new MultipleCreationDialog<SeparateSignalPath>(
				dialogUtil.getShell(),
				"Create SeparateSignalPath",
				new IField[] {  
					controller.createFields()
				}
				) {

			public void addObjectsToModel() {
			}

			@Override
			public String getText(SeparateSignalPath object) {
				return PrintService.instance.print(object);
			}

			@Override
			public SeparateSignalPath newObject() {
				SeparateSignalPath newSeparateSignalPath = Autosar3xFactory.eINSTANCE.createSeparateSignalPath(); 
				// The subject must be set before the fields edit it, or updateModel would change
				// the previously created path.
				controller.setSubject(newSeparateSignalPath);
				return newSeparateSignalPath;
			}

			@Override
			public void refreshFields(SeparateSignalPath subject) {
				// Switching subject before refreshing ensures the fields show the path the dialog
				// just selected, not the last one created.
				controller.setSubject(subject);
				controller.refreshFields();					
			}

			@Override
			public void updateObject(SeparateSignalPath subject, IField field) {
				controller.updateModel(field);
			}
			
		};
		// Open the dialog and return the list of created Objects 
		int open = dialog.open();
		// Any close other than OK, such as cancel, discards the result and returns an immutable
		// empty list.
		if (open != Window.OK) {
			return Collections.emptyList();
		}
		return dialog.getCreatedObjectList();
	}

}
