/*
 * Lists the SwCodeSyntax elements of an AUTOSAR package as tree children and offers one menu
 * action that creates a new one. Creation asks for a short name in a dialog, computes identifiers,
 * attaches the element to the package and then shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwCodeSyntax;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageSWCodeSyntaxCategory extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/

	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object aRPackageObject) {
		// The caller must pass an ARPackage; any other object fails this cast with a
		// ClassCastException.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.<SwCodeSyntax> getElementsForType(aRPackage, SwCodeSyntax.class);
	}		
	
	/*---------------------------------------------------------------------------------------------*/

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument matches the name of createSWCodeSyntax below, so renaming either one
		// means renaming both.
		return Arrays.asList(
				action("Create SW Code Syntax", "createSWCodeSyntax") 
		);
	}

	/*---------------------------------------------------------------------------------------------*/

	public void createSWCodeSyntax(ARPackage currentARPackage) throws OperationCanceledException {
		SwCodeSyntax newSwCodeSyntax  = AuxillaryobjectsFactory.eINSTANCE.createSwCodeSyntax();
		// 1 - set name
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		// The element is attached to the package only after this dialog returns, so if the dialog
		// ends with an exception the new element stays detached and the package is unchanged.
		openDialog(CREATE_DLG, "Create SW Code Syntax", fShortName);
		newSwCodeSyntax.setShortName(fShortName.getValue());
		// 2 - associate id
		IdentifiableUtil30.computeIdentifiers(newSwCodeSyntax);
		// 3 - associate to package
		newSwCodeSyntax.setARPackage(currentARPackage);
		// 4 - show editor
		showObjectsInView(Collections.singleton(newSwCodeSyntax));
	}
}
