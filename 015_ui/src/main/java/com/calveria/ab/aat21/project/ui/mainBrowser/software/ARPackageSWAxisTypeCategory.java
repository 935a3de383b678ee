/*
 * Supplies a browser tree category that lists the SwAxisType elements of a package and offers one
 * action to create a new one. The action gets the element from AxisFactory, asks for a short name,
 * computes identifiers, appends the element to the package's element list and reveals it in the
 * view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisType;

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

public class ARPackageSWAxisTypeCategory extends AbstractItem
{

	/**
	 * Casts without a check, so a non-package argument raises ClassCastException.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) 
	{
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwAxisType.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) 
	{
		return	Arrays.asList(
					action("Create SW Axis Type", "createSWAxisType")
			      );
	}	
	
	public void createSWAxisType(ARPackage currentARPackage) 
			throws OperationCanceledException 
	{

		SwAxisType newSwAxisType =
						AxisFactory.eINSTANCE.createSwAxisType();
			
		// The field is seeded with the new element's current short name and receives the package's
		// existing identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(
	    		newSwAxisType.getShortName(), 
	    		IdentifiableUtil21.getIdentifiables(currentARPackage)
	    		);
    	// An exception from the dialog ends the method before the element is named or added, so
    	// the package stays unchanged.
    	openDialog(CREATE_DLG, "Create SW Axis Type", new IField[]{fShortName});
	    
	    // Naming comes first so that computeIdentifiers works on the entered name; the element is
	    // appended to the package last.
	    newSwAxisType.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSwAxisType);
	    currentARPackage.getElements().add(newSwAxisType);
		
		showObjectsInView(Collections.singleton(newSwAxisType));
		
	}
	
}
