/*
 * Tree category for an ARPackage that lists its CalprmInterface elements. Its single action names
 * createSeveralCalibrationParameterInterfaces, which creates several interfaces through
 * CalprmInterface_ExtendedApi and then shows them in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageCalibrationParameterInterfacesCategory extends AbstractItem {

	
	/**
	 * The cast is unchecked, so the node's object must be an ARPackage. The list from
	 * ARPackageUtil is returned as it is.
	 */
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, CalprmInterface.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Calibration Parameter Interfaces", "createSeveralCalibrationParameterInterfaces"));
	}
	
	public List<CalprmInterface> createSeveralCalibrationParameterInterfaces(ARPackage currentARPackage) throws OperationCanceledException {
	    List<CalprmInterface> newCalprmInterfaceList = CalprmInterface_ExtendedApi.createSeveralCalprmInterfaces(currentARPackage,dialogUtil);
	    // The whole list is wrapped as one element, so showObjectsInView gets a one-element
	    // collection whose element is the list, not the interfaces one by one.
	    showObjectsInView(Collections.singleton(newCalprmInterfaceList));
		return newCalprmInterfaceList;
	}
	
}
