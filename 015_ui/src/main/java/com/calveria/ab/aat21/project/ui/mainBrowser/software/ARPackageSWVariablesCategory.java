/*
 * Supplies a browser tree category that lists the SwVariable elements of a package and offers one
 * action to create a new one. The action gets the element from VariableFactory, asks for a short
 * name, computes identifiers, assigns the element to the package with setARPackage and shows it in
 * the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.variable.SwVariable;
import autosar21.swcomponent.measurementandcalibration.variable.VariableFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageSWVariablesCategory extends AbstractItem {

	/**
	 * Casts without a check; a non-package argument raises ClassCastException.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwVariable.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return	Arrays.asList(
				action("Create SW Variable", "createSWVariable")
		);
	}

	public void createSWVariable(ARPackage currentARPackage) throws OperationCanceledException {
		SwVariable newSwVariable =
						VariableFactory.eINSTANCE.createSwVariable();
			
	    // The name field is built from the package alone.
	    TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
	    // If the dialog throws, the element is never named or attached.
	    openDialog(CREATE_DLG, "Create SW Variable", new IField[]{fShortName});
	    
	    // The entered name is applied before computeIdentifiers so the identifiers use it; the
	    // element is attached to the package last.
	    newSwVariable.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSwVariable);
		newSwVariable.setARPackage(currentARPackage);
		
		showObjectsInView(Collections.singleton(newSwVariable));
	}

}
