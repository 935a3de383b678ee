package com.calveria.ab.aat30.ui.ecu.mainBrowser.software;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Defines the treeItem for an ARPackage
 * 
 */
public class ARPackagePackagesEcuItem extends ARPackagePackagesItem {

	/**
	 * The argument must be an ARPackage, or the cast throws ClassCastException. Sub-packages come
	 * first, then only the package's ECU elements.
	 */
	public Collection<?> getChildren(Object aRPackageObject) {
		List<ARObject> result = new ArrayList<ARObject>();
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		
		// Add sub package of the current package
		result.addAll(aRPackage.getSubPackages());
		
		// Add elements described in the current package
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, ECU.class));

		return result;
	}

	/**
	 * @see com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem#getActions(java.lang.Object)
	 */
	@Override
	public List<IAction> getActions(Object packageObject) {
		List<IAction> result = new ArrayList<IAction>();
		result.addAll(super.getActions(packageObject));
		// The second argument matches the name of the createECU method below.
		result.add(action("Create ECU", "createECU"));
		return result;
	}

	/**
	 * The ECU is added to the package only after the dialog returns. If it throws
	 * OperationCanceledException, the package is left unchanged and nothing is shown in the
	 * explorer.
	 */
	public void createECU(ARPackage currentARPackage)
			throws OperationCanceledException {
		// Create the ECU
		ECU newECU = EcuresourceFactory.eINSTANCE.createECU();
		// shortname
		TextField fShortName = UiUtil.createShortNameTextField(newECU
				.getShortName(),
				IdentifiableUtil30
						.getIdentifiables(currentARPackage));
		// Open the dialog
		this.openDialog(CREATE_DLG, "Create ECU",
				new IField[] { fShortName });
		// Set the value of the new element
		newECU.setShortName(fShortName.getValue());
		// Compute the identifiers
		IdentifiableUtil30.computeIdentifiers(newECU);
		// Add the created element
		currentARPackage.getElements().add(newECU);

		// Select/show in explorer
		showObjectsInView(Collections.singleton(newECU));
	}

}
