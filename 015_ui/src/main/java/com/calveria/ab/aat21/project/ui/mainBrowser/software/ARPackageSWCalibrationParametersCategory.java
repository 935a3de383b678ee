/*
 * Supplies a browser tree category that lists the SwCalprm elements of a package and offers one
 * action to create a new one. The action gets the element from CalibrationparameterFactory, asks
 * for a short name, computes identifiers, appends the element to the package's element list and
 * reveals it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprm;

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

public class ARPackageSWCalibrationParametersCategory extends AbstractItem {

	/**
	 * Casts without a check, so only an ARPackage may be passed; the children are its SwCalprm
	 * elements.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwCalprm.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return	Arrays.asList(
				action("Create SW Calibration Parameter", "createSWCalibrationParameter")
		);
	}	

	public void createSWCalibrationParameter(ARPackage currentARPackage) 
			throws OperationCanceledException {
		
		SwCalprm newSwCalprm = CalibrationparameterFactory.eINSTANCE.createSwCalprm();
		
		// The name field is built from the package alone.
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
	    // If the dialog throws, nothing below runs and the package does not get the element.
	    openDialog(CREATE_DLG, "Create SW Calibration Parameter", new IField[]{fShortName});
	    
	    // The name is set first so that computeIdentifiers sees it; the element is added to
	    // getElements() only afterwards, unlike the setARPackage route used by some sibling
	    // categories.
	    newSwCalprm.setShortName(fShortName.getValue());
	    IdentifiableUtil21.computeIdentifiers(newSwCalprm);
	    currentARPackage.getElements().add(newSwCalprm);
		
		showObjectsInView(Collections.singleton(newSwCalprm));		
		
	}

}
