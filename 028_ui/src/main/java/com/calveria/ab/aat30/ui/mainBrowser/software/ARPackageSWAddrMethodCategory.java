/*
 * Lists a package's SwAddrMethod elements and creates new ones through a single short-name dialog.
 * Creation adds the element to the package only after the dialog returns.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsFactory;
import autosar3x.commonstructure.auxillaryobjects.SwAddrMethod;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageSWAddrMethodCategory extends AbstractItem {

	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwAddrMethod.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[] { action("Create SW Addr Method", "createSWAddrMethod") });
	}

	public void createSWAddrMethod(final ARPackage currentARPackage) throws OperationCanceledException {
		
		// Created before the dialog so that its initial short name can seed the field. It stays
		// detached until it is added to the package below.
		final SwAddrMethod newSwAddrMethod = AuxillaryobjectsFactory.eINSTANCE.createSwAddrMethod();

		final TextField fShortName = UiUtil.createShortNameTextField(newSwAddrMethod.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentARPackage));
		// If this throws OperationCanceledException, the element is never added and the package is
		// unchanged.
		openDialog(CREATE_DLG, "Create SW Addr Method", new IField[] {fShortName});

		newSwAddrMethod.setShortName(fShortName.getValue());
		// Identifiers are computed after the entered short name is set and before the element
		// joins the package.
		IdentifiableUtil30.computeIdentifiers(newSwAddrMethod);
	
		currentARPackage.getElements().add(newSwAddrMethod);
		
		showObjectsInView(Collections.singleton(newSwAddrMethod));		
	}
}
