/*
 * Opens controller-backed dialogs that create software component implementations for a package,
 * either one at a time or several in a row. The single form edits the object through an
 * identifiable controller and adds it to the package after OK. The multiple form uses a
 * packageable-element controller and returns whatever the dialog created.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.SwcImplementationController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;

public class SwcImplementation_ExtendedApi {

	
	public static SwcImplementation createSwcImplementation(ARPackage currentARPackage){
		ABCompoundController<SwcImplementation> controller = new ABCompoundController<SwcImplementation>(new IdentifiableController(),new SwcImplementationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog =  new ABControllerDialog("Create SwcImplementation",controller);
		// The dialog gets a fresh implementation as its subject, but the result is read back from
		// controller.getSubject(), not from this object.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSwcImplementation());
		// On cancel null is returned and the package is untouched, since the object is added only
		// after OK.
		if(dialog.open() != IDialogConstants.OK_ID)
			return null;
		SwcImplementation newSwcImplementation = controller.getSubject();
		// Added unconditionally, unlike the sender-receiver form, which first checks whether a
		// package was already set.
		currentARPackage.getElements().add(newSwcImplementation);
		return newSwcImplementation;
	}
	
	public static List<SwcImplementation> createSeveralSwcImplementations(final ARPackage currentARPackage, DialogToolkit dialogUtil){
		final ABCompoundController<SwcImplementation> controller = new ABCompoundController<SwcImplementation>(new PackageableElementController(),new SwcImplementationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<SwcImplementation> dialog = new MultipleCreationDialog<SwcImplementation>(dialogUtil.getShell(), "Create SwcImplementation", controller.createFields()){
			@Override
			public String getText(SwcImplementation object) {
				return object.getShortName();
			}
			@Override
			public SwcImplementation newObject() {
				SwcImplementation newSwcImplementation = Autosar3xFactory.eINSTANCE.createSwcImplementation();
				IdentifiableUtil30.computeIdentifiers(newSwcImplementation);
				// Each new object becomes the controller's subject at once, so field edits go to
				// it until another row is refreshed.
				controller.setSubject(newSwcImplementation);
				return newSwcImplementation;
			}
			@Override
			public void refreshFields(SwcImplementation subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
			@Override
			public void updateObject(SwcImplementation subject, IField field) {
				// The subject argument is not used; the controller edits whichever subject
				// newObject or refreshFields set last.
				controller.updateModel(field);
			}
			public void addObjectsToModel(){
				// Adds every created object, whether or not it already has a package.
				currentARPackage.getElements().addAll(this.getCreatedObjectList());
			}
		};
		// An empty list is returned when the dialog is not closed with OK.
		if(dialog.open() != IDialogConstants.OK_ID)
			return new ArrayList<SwcImplementation>();
		return dialog.getCreatedObjectList();
	}

}
