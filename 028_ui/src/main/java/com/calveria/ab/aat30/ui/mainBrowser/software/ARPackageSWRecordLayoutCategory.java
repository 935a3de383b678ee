/*
 * Lists the SwRecordLayout elements of an AUTOSAR package as tree children and offers a single
 * action that creates one. The creation method builds the element, names it from a dialog, gives
 * it identifiers, links it to the package and opens it in the view, in that order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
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

public class ARPackageSWRecordLayoutCategory extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/

	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object aRPackageObject) {
		// Only an ARPackage is accepted; another object type throws a ClassCastException here.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.<SwRecordLayout> getElementsForType(aRPackage, SwRecordLayout.class);
	}		
	
	/*---------------------------------------------------------------------------------------------*/

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The method name string must stay equal to createSWRecordLayout below.
		return Arrays.asList(
				action("Create SW Record Layout", "createSWRecordLayout") 
		);
	}

	/*---------------------------------------------------------------------------------------------*/

	public void createSWRecordLayout(ARPackage currentARPackage) throws OperationCanceledException {
		SwRecordLayout newSwRecordLayout  = AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayout();
		// 1 - set name
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		openDialog(CREATE_DLG, "Create SW Record Layout", fShortName);
		// Naming happens before computeIdentifiers and setARPackage, so the element already has
		// its short name when it joins the package.
		newSwRecordLayout.setShortName(fShortName.getValue());
		// 2 - associate id
		IdentifiableUtil30.computeIdentifiers(newSwRecordLayout);
		// 3 - associate to package
		newSwRecordLayout.setARPackage(currentARPackage);
		// 4 - show editor
		showObjectsInView(Collections.singleton(newSwRecordLayout));
	}
}
