/*
 * Creates and deletes mode declarations through dialogs. Creation pairs an IdentifiableController
 * with a ModeDeclarationController in an ABCompoundController whose context is the given
 * ARPackage. The controller is used either in a single-object dialog or in a multiple-creation
 * dialog that keeps the controller's subject on the declaration being edited. Deletion goes
 * through a NeighborhoodDeleteDialog that uses ModeDeclarationNeighborhood to offer related
 * elements for removal, and the package of the first element supplies the dialog's context and
 * action executer.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ModeDeclarationController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common21.neighborhood.ModeDeclarationNeighborhood;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

public class ModeDeclaration_ExtendedApi {
	
	public static ModeDeclaration createModeDeclaration(ARPackage currentARPackage) {
		ABCompoundController<ModeDeclaration> controller = new ABCompoundController<ModeDeclaration>(
				new IdentifiableController(),
				new ModeDeclarationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create ModeDeclaration", controller);
		dialog.setSubject(Autosar21Factory.eINSTANCE.createModeDeclaration());
		// On OK the edited declaration is returned, and this method attaches it to no container
		// itself. On cancel the result is null.
		if (dialog.open() == Window.OK) {
			ModeDeclaration newModeDeclaration = controller.getSubject();
    		return newModeDeclaration;			
		}
		return null;
	}
	
   /**
    * The shell comes from the dialogUtil argument, which is dereferenced, so dialogUtil must not
    * be null.
    */
   public static List<ModeDeclaration> createSeveralModeDeclarations(ARPackage currentARPackage, DialogToolkit dialogUtil) {
	   ABCompoundController<ModeDeclaration> controller = new ABCompoundController<ModeDeclaration>(
	   			new IdentifiableController(),
	   			new ModeDeclarationController());
	   controller.setContext(currentARPackage);
	   controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
	   
	   MultipleCreationDialog<ModeDeclaration> dialog = new MultipleCreationDialog<ModeDeclaration>(
			   dialogUtil.getShell(),
	                "Create ModeDeclaration", new IField[] {controller.createFields()}) {
            
            @Override
            public String getText(ModeDeclaration object) {
               return object.getShortName();
            }
            
            @Override
            public ModeDeclaration newObject() {
               ModeDeclaration newModeDeclaration = Autosar21Factory.eINSTANCE.createModeDeclaration();
               IdentifiableUtil21.computeIdentifiers(newModeDeclaration);
				// newObject also makes the new declaration the controller's subject, so field
				// edits go to it even before refreshFields selects it.
				controller.setSubject(newModeDeclaration);
               return newModeDeclaration;
            }

			@Override
			public void refreshFields(ModeDeclaration subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
			
			@Override
			public void updateObject(ModeDeclaration subject, IField field) {
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
			}
		
	    };
	
	        // The result of open is checked, so callers get the created list only after OK.
	        if (dialog.open() != Window.OK) {  // "addObjectsToModel" does nothing, so the created ModeDeclarations are not stored in the ARPackage
	        	return Collections.emptyList();
	        }
	
	        return dialog.getCreatedObjectList();     
    }

   public static void delete(ModeDeclaration element) {
	   delete(Collections.singletonList(element));
	}
   
   public static void delete(List<ModeDeclaration> elements) {
	   // An empty list returns at once; without this check, the get(0) call below would throw.
	   if (elements.isEmpty()) return;
	   
	   final NeighborhoodSelector selector = new ModeDeclarationNeighborhood();
			  
	   // The dialog receives a copy, so any change it makes to its list does not reach the
	   // caller's list.
	   final List<ModeDeclaration> locElements = new ArrayList<ModeDeclaration>(elements);
			  
	   NeighborhoodDeleteDialog<ModeDeclaration> dialog = new NeighborhoodDeleteDialog<ModeDeclaration>("ModeDeclaration",
										locElements, selector, NeighborhoodEnum.Direct, new NeighborhoodEnum[] {NeighborhoodEnum.Indirect}) {
			@Override
			public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
				// Elements found by the Direct search always start checked; every other search
				// level follows the superclass default.
				if (search == NeighborhoodEnum.Direct) return true;
				return super.startAsChecked(element, search);
			}
	   };
	   // The package of the first element serves as context for the whole list, even when the
	   // elements come from several packages.
	   ARPackage arPackage = ARPackageUtil.getARPackage(elements.get(0));
	   dialog.setContext(arPackage);
	   dialog.setActionExecuter(DialogToolkit.createActionExecuter(arPackage));
	   // Deletion runs only after OK, and it removes only what is checked in the dialog.
	   if (dialog.open() == Window.OK) {
		   dialog.deleteSelection();
	   }
   }
}
