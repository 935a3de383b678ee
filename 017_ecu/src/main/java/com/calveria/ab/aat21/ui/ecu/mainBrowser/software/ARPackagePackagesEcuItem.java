/*
 * Shows an ARPackage's subpackages and ECUs as tree children and adds a Create ECU action;
 * createECU builds an ECU, names it through a dialog, computes its identifiers, adds it to the
 * package and reveals it.
 */
package com.calveria.ab.aat21.ui.ecu.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackagePackagesEcuItem extends ARPackagePackagesItem {

    @Override
    public Collection<?> getChildren(Object aRPackageObject) {
    	List<ARObject> result = new ArrayList<ARObject>();
    	ARPackage aRPackage = (ARPackage) aRPackageObject;
    	// Subpackages are added first and ECUs after them, so the children are returned in that
    	// order.
    	result.addAll(aRPackage.getSubPackages());
		result.addAll(ARPackageUtil.getElementsForType(aRPackage, ECU.class));
		return result;
    }
    
    @Override
    public List<IAction> getActions(Object packageObject) {
    	List<IAction> result = new ArrayList<IAction>();
    	result.addAll(super.getActions(packageObject));
    	// The second argument is the name of the createECU method below.
    	result.add(action("Create ECU", "createECU"));
    	return result;
    }	
	
    public void createECU(ARPackage currentARPackage) throws OperationCanceledException {
		ECU newECU = EcuresourceFactory.eINSTANCE.createECU();

		// The field starts from the new ECU's own short name and is given the package's existing
		// identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newECU.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));
		
		openDialog(CREATE_DLG, "Create ECU", new IField[] { fShortName });
		// If openDialog throws OperationCanceledException, this and the later lines are skipped
		// and the ECU is never added to the package.
		newECU.setShortName(fShortName.getValue());
		
		// Identifiers are computed after the short name is set and before the ECU joins the
		// package.
		IdentifiableUtil21.computeIdentifiers(newECU);
		currentARPackage.getElements().add(newECU);
		showObjectsInView(Collections.<Object>singleton(newECU));
    }
}
