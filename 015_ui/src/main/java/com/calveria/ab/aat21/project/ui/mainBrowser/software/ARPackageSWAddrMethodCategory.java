/*
 * Supplies a browser tree category that lists the SwAddrMethod elements of a package and offers
 * one action to create a new one. The action gets the element from the factory, asks for a short
 * name in a dialog, computes identifiers, adds the element to the package's element list and shows
 * it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwAddrMethod;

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

public class ARPackageSWAddrMethodCategory extends AbstractItem
{

	/**
	 * Casts without a check, so the tree must pass an ARPackage; the children are that package's
	 * SwAddrMethod elements.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) 
	{
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwAddrMethod.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) 
	{
		return	Arrays.asList(
					action("Create SW Addr Method", "createSWAddrMethod")
			      );
	}	
	
	public void createSWAddrMethod(ARPackage currentARPackage) 
			throws OperationCanceledException 
	{

	    SwAddrMethod newSwAddrMethod =
						AuxillaryobjectsFactory.eINSTANCE.createSwAddrMethod();
			
	    // The field starts from the new element's current short name and is given the
	    // identifiables already in the package.
	    TextField fShortName = UiUtil.createShortNameTextField(
	    		newSwAddrMethod.getShortName(), 
	    		IdentifiableUtil21.getIdentifiables(currentARPackage)
	    		);
	    // If openDialog throws, no step below runs and the new element is never added to the
	    // package.
	    openDialog(CREATE_DLG, "Create SW Addr Method", new IField[]{fShortName});
	    
	    // The name is set before computeIdentifiers runs, so the identifiers see the entered name;
	    // the element joins the package only after both steps.
	    newSwAddrMethod.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSwAddrMethod);
	    currentARPackage.getElements().add(newSwAddrMethod);
		
		showObjectsInView(Collections.singleton(newSwAddrMethod));
		
	}
	
}
