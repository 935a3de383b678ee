/*
 * Lists a package's SwBaseType elements and creates new ones through a single short-name dialog.
 * The new type is attached through its package reference after the dialog returns.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.basetypes.BasetypesFactory;
import autosar3x.commonstructure.basetypes.SwBaseType;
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

public class ARPackageSWBaseTypeCategory extends AbstractItem {

	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwBaseType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[] { action("Create SW Base Type", "createSWBaseType") });
	}

	public void createSWBaseType(final ARPackage currentARPackage) throws OperationCanceledException {	
		final SwBaseType newSwBaseType = BasetypesFactory.eINSTANCE.createSwBaseType();
		// Uses the overload that takes the package itself, instead of a default name and an
		// identifier list.
		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		// If this throws OperationCanceledException, the new type is never attached to the
		// package.
		openDialog(CREATE_DLG, "Create SW Base Type", new IField[] {fShortName});

		newSwBaseType.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newSwBaseType);
		// Attaches the type by setting its package reference, after its name and identifiers are
		// in place.
		newSwBaseType.setARPackage(currentARPackage);
		showObjectsInView(Collections.singleton(newSwBaseType));		
	}
	
}
