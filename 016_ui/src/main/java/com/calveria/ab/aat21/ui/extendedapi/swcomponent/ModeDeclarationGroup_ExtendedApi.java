/*
 * Opens creation dialogs for mode declaration groups inside an ARPackage, either one group at a
 * time or several at once. Both paths pair a PackageableElementController with a
 * ModeDeclarationGroupController in an ABCompoundController. They set the package as the
 * controller's context and take the action executer from that package, then hand the controller to
 * a dialog. The multiple-creation dialog calls back into the controller to load the selected group
 * into the fields and to write field edits into it, so the controller's subject changes with the
 * group being edited.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ModeDeclarationGroupController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;

public class ModeDeclarationGroup_ExtendedApi {
	
	/**
	 * @deprecated use <code>createModeDeclarationGroup(ARPackage)</code>
	 */
	@Deprecated
	public static ModeDeclarationGroup createModeDeclarationGroup(ARPackage currentARPackage, DialogToolkit dialogUtil) {
		// Delegates to the one-argument overload; the DialogToolkit argument is ignored.
		return ModeDeclarationGroup_ExtendedApi.createModeDeclarationGroup(currentARPackage);
	}

	public static ModeDeclarationGroup createModeDeclarationGroup(ARPackage currentARPackage) {
		ABCompoundController<ModeDeclarationGroup> controller = new ABCompoundController<ModeDeclarationGroup>(
				new PackageableElementController(),
				new ModeDeclarationGroupController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Mode Declaration Group", controller);

		// The dialog edits a fresh, unattached group. On OK the controller's subject is returned
		// and on cancel the result is null, so callers must check for null.
		dialog.setSubject(Autosar21Factory.eINSTANCE.createModeDeclarationGroup());
		if (dialog.open() == Window.OK) {
			return controller.getSubject();   
		}
		return null;
	}

    
    /**
     * Creates several ModeDeclarationGroup objects in a given ARPackage.
     * 
     * @param currentARPackage  The parent ARPackage of these Objects.
     * @return  The list of created ModeDeclarationGroup objects, empty if the
     *          dialog was cancelled.
     */
    public static List<ModeDeclarationGroup> createSeveralModeDeclarationGroups(final ARPackage currentARPackage) { 
    	
		// The controller is final because the anonymous dialog subclass below captures it.
		final ABCompoundController<ModeDeclarationGroup> controller = new ABCompoundController<ModeDeclarationGroup>(
				new PackageableElementController(),
				new ModeDeclarationGroupController());

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

        MultipleCreationDialog<ModeDeclarationGroup> dialog = new MultipleCreationDialog<ModeDeclarationGroup>(
                ABControllerDialog.getActiveShell(),
                "Create Mode Declaration Groups", new IField[] {controller.createFields()}) {
			
			@Override
			public String getText(ModeDeclarationGroup object) {
				return object.getShortName();
			}
			
			@Override
			public ModeDeclarationGroup newObject() {
				ModeDeclarationGroup newModeGroup = Autosar21Factory.eINSTANCE.createModeDeclarationGroup();
                // Identifiers are computed as soon as the group is created, so it already carries
                // them when it first appears in the dialog.
                IdentifiableUtil21.computeIdentifiers(newModeGroup);
				return newModeGroup;
			}

			@Override
			public void refreshFields(ModeDeclarationGroup subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ModeDeclarationGroup subject, IField field) {
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
		        for (ModeDeclarationGroup oneDeclarationModeGroup : getCreatedObjectList()) {
					// A group is attached to currentARPackage only if it has no package yet, so a
					// group that was already placed elsewhere stays where it is.
					if (oneDeclarationModeGroup.getARPackage() == null) {
						oneDeclarationModeGroup.setARPackage(currentARPackage);
					}
				}
			}



                };


        // On cancel, each group created in the dialog is removed with EcoreUtil.delete, which also
        // drops references to it, and an empty list is returned instead of null.
        if (dialog.open() != IDialogConstants.OK_ID) {
        	for (ModeDeclarationGroup m : dialog.getCreatedObjectList()) {
        		EcoreUtil.delete(m);
        	}
            return Collections.emptyList();
        }
		return dialog.getCreatedObjectList();
    }
}
