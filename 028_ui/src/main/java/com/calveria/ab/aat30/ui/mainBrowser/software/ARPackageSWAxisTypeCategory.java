/*
 * Lists a package's SwAxisType elements and creates new ones through a single short-name dialog.
 * Creation adds the element to the package only after the dialog returns.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisType;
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

public class ARPackageSWAxisTypeCategory extends AbstractItem {

	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwAxisType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[] { action("Create SW Axis Type", "createSWAxisType") });
	}

	public void createSWAxisType(final ARPackage currentARPackage) throws OperationCanceledException {
		
		// Created up front so that its initial short name can seed the field. It stays outside the
		// model until the add below.
		final SwAxisType newSwAxisType = AxisFactory.eINSTANCE.createSwAxisType();

		final TextField fShortName = UiUtil.createShortNameTextField(newSwAxisType.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentARPackage));
		// If this throws OperationCanceledException, the lines below never run and the package
		// keeps its current elements.
		openDialog(CREATE_DLG, "Create SW Axis Type", new IField[] {fShortName});

		newSwAxisType.setShortName(fShortName.getValue());
		// Runs after the short name is set, so the identifiers reflect the name that was entered.
		IdentifiableUtil30.computeIdentifiers(newSwAxisType);
	
		currentARPackage.getElements().add(newSwAxisType);
		
		showObjectsInView(Collections.singleton(newSwAxisType));		
	}
}
