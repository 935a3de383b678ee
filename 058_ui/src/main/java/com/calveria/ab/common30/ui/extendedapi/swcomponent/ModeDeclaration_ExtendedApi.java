/*
 * Creates mode declarations through controller dialogs and deletes them through a
 * neighborhood-aware delete dialog. Creation uses a compound controller of identifiable and
 * mode-declaration controllers, with the AR package as context and action executer. The single
 * form returns the dialog's subject or null; the multiple form returns the created list, or an
 * empty list on cancel. Deletion wraps a single element into a list, lets the user pick related
 * elements to remove alongside it, and deletes the checked selection only after OK.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.ModeDeclarationController;
import com.calveria.ab.common30.ui.neighborhood.ModeDeclarationNeighborhood;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

public class ModeDeclaration_ExtendedApi {

	public static ModeDeclaration createModeDeclaration(ARPackage currentARPackage){
		ABCompoundController<ModeDeclaration> controller = new ABCompoundController<ModeDeclaration>(new IdentifiableController(), new ModeDeclarationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		ABControllerDialog dialog = new ABControllerDialog("Create ModeDeclaration", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createModeDeclaration());
		if(dialog.open()==Dialog.OK){
			ModeDeclaration newModeDeclaration = controller.getSubject();
			return newModeDeclaration;
		}else{
			return null;
		}
	}

	/**
	 * The shell comes from the passed toolkit rather than from the active shell, so dialogUtil
	 * must not be null.
	 */
	public static List<ModeDeclaration> createSeveralModeDeclarations(ARPackage currentARPackage, DialogToolkit dialogUtil){
		final ABCompoundController<ModeDeclaration> controller = new ABCompoundController<ModeDeclaration>(new IdentifiableController(), new ModeDeclarationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ModeDeclaration> dialog = new MultipleCreationDialog<ModeDeclaration>(dialogUtil.getShell(), "Create ModeDeclaration", controller.createFields()) {
			
			@Override
			public String getText(ModeDeclaration object) {
	    		return object.getShortName();    		
	    	}

			@Override
			public ModeDeclaration newObject() {
				ModeDeclaration newModeDeclaration = Autosar3xFactory.eINSTANCE.createModeDeclaration();
				IdentifiableUtil30.computeIdentifiers(newModeDeclaration);
				// Unlike the group dialog, a new declaration is also made the controller's subject
				// at once, so the controller points at it as soon as it exists.
				controller.setSubject(newModeDeclaration);
				return newModeDeclaration;
			}

			@Override
			public void refreshFields(ModeDeclaration subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ModeDeclaration subject,IField field) {
				controller.updateModel(field);
			}

			// Attaches nothing to the model; the created declarations are only returned in the
			// list.
			public void addObjectsToModel() {
			}};
		// Any close other than OK yields an empty immutable list, and objects created in the
		// dialog are not deleted here.
		if(dialog.open()!=Dialog.OK){
			return Collections.emptyList();
		}
		return dialog.getCreatedObjectList();
	}

    public static void delete(ModeDeclaration element) {
        delete(Collections.singletonList(element));
    }
    
    public static void delete(List<ModeDeclaration> elements) {
        // An empty list returns at once, which also guarantees that elements.get(0) below has an
        // element to read.
        if (elements.isEmpty()) {
            return;
        }

        ModeDeclarationNeighborhood selector = new ModeDeclarationNeighborhood();

        // The dialog works on a copy, so the caller's list object is not the one passed to it.
        List<ModeDeclaration> locElements = new ArrayList<ModeDeclaration>(elements);
        final NeighborhoodDeleteDialog<ModeDeclaration> dialog = new NeighborhoodDeleteDialog<ModeDeclaration>("ModeDeclaration", locElements, selector, NeighborhoodSelector.NeighborhoodEnum.Direct, NeighborhoodSelector.NeighborhoodEnum.Indirect) {
            @Override
            public boolean startAsChecked(ARObject element, NeighborhoodSelector.NeighborhoodEnum search) {
                // Direct neighbours of a declaration start checked for deletion, while indirect
                // ones take the superclass default.
                if (search == NeighborhoodSelector.NeighborhoodEnum.Direct) {
                    return true;
                } else {
                    return super.startAsChecked(element, search);
                }
            }
        };

        
        // The context package is taken from the first element only, so every element in the list
        // shares that package's action executer.
        ARPackage arPackage = ARPackageUtil.getARPackage(elements.get(0));
        dialog.setContext(arPackage);
        dialog.setActionExecuter(DialogToolkit.createActionExecuter(arPackage));
        if (dialog.open() == Dialog.OK) {
            dialog.deleteSelection();
        }
    }


}
