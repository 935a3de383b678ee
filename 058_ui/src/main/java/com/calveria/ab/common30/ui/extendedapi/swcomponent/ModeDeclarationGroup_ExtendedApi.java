/*
 * Creates mode declaration groups in an AR package through controller-driven dialogs, either one
 * at a time or several in one multiple-creation dialog. Both paths build the same compound
 * controller from packageable-element and group-specific controllers, with the package as context
 * and action executer. The single path returns the dialog's subject, or null on cancel. The
 * multiple path routes each created group through the controller by making it the subject, and
 * deletes every created group again if the dialog is cancelled.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.ModeDeclarationGroupController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.Dialog;

public class ModeDeclarationGroup_ExtendedApi {

	/**
	 * Kept for older callers: the toolkit argument is ignored and the call forwards to the
	 * one-argument overload.
	 */
	@Deprecated
	public static ModeDeclarationGroup createModeDeclarationGroup(ARPackage currentARPackage, DialogToolkit dialogUtil){
		return createModeDeclarationGroup(currentARPackage);
	}
	
	/**
	 * @param currentARPackage
	 * @return ModeDeclarationGroup if defined, else null
	 *
	 */
	public static ModeDeclarationGroup createModeDeclarationGroup(ARPackage currentARPackage){

		ABCompoundController<ModeDeclarationGroup> controller = new ABCompoundController<ModeDeclarationGroup>(new PackageableElementController(), new ModeDeclarationGroupController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Mode Declaration Group", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createModeDeclarationGroup());
		if(dialog.open()==Dialog.OK){
			ModeDeclarationGroup newModeDeclarationGroup = controller.getSubject();
			return newModeDeclarationGroup;
		}else{
			return null;
		}
	}

	public static List<ModeDeclarationGroup> createSeveralModeDeclarationGroups(final ARPackage currentARPackage){

		final ABCompoundController<ModeDeclarationGroup> controller = new ABCompoundController<ModeDeclarationGroup>(new PackageableElementController(), new ModeDeclarationGroupController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		// The dialog's fields come from the controller. Editing a row therefore goes through
		// refreshFields, which loads that group into the controller, and updateObject, which
		// writes a field back into it.
		MultipleCreationDialog<ModeDeclarationGroup> dialog = new MultipleCreationDialog<ModeDeclarationGroup>(ABControllerDialog.getActiveShell(), "Create Mode Declaration Groups", controller.createFields()) {
			public String getText(ModeDeclarationGroup object) {
	    		return object.getShortName();    		
	    	}

			@Override
			public ModeDeclarationGroup newObject() {
				ModeDeclarationGroup newModeGroup = Autosar3xFactory.eINSTANCE.createModeDeclarationGroup();
				// Each new group gets its identifiers computed before it is handed to the dialog.
				IdentifiableUtil30.computeIdentifiers(newModeGroup);
				return newModeGroup;
			}

			@Override
			public void refreshFields(ModeDeclarationGroup subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ModeDeclarationGroup subject,IField field) {
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
				for (ModeDeclarationGroup oneDeclarationModeGroup : getCreatedObjectList()) {
					// Only groups that are not yet in a package are placed in the current one;
					// groups that already have a package keep it.
					if(oneDeclarationModeGroup.getARPackage()==null){
						oneDeclarationModeGroup.setARPackage(currentARPackage);
					}
				}
			}};
		if(dialog.open()==Dialog.OK){
			return dialog.getCreatedObjectList();
		}else{
			// On cancel, every group created during the session is removed with EcoreUtil.delete,
			// and an empty immutable list is returned.
			for (ModeDeclarationGroup modeDeclarationGroup : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(modeDeclarationGroup);
			}
			return Collections.emptyList();
		}
	}

}
