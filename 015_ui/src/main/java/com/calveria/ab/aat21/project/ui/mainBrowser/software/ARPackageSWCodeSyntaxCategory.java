/*
 * Supplies a browser tree category that lists the SwCodeSyntax elements of a package and offers
 * one action to create a new one. The action gets the element from AuxillaryobjectsFactory, asks
 * for a short name, computes identifiers, assigns the element to the package with setARPackage and
 * shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwCodeSyntax;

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

public class ARPackageSWCodeSyntaxCategory extends AbstractItem
{

	/**
	 * Casts without a check; passing anything but an ARPackage raises ClassCastException.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) 
	{
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwCodeSyntax.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) 
	{
		return	Arrays.asList(
					action("Create SW Code Syntax", "createSWCodeSyntax")
			      );
	}	
	
	public void createSWCodeSyntax(ARPackage currentARPackage) 
			throws OperationCanceledException 
	{

	    SwCodeSyntax newSwCodeSyntax =
						AuxillaryobjectsFactory.eINSTANCE.createSwCodeSyntax();
			
	    // The text field is built from the package alone.
	    TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
	    // An exception from the dialog stops the method, so the element is never named or placed
	    // in the package.
	    openDialog(CREATE_DLG, "Create SW Code Syntax", new IField[]{fShortName});
	    
	    // Name, then identifiers, then package, in that order: computeIdentifiers needs the
	    // entered name, and attaching last keeps an unnamed element out of the package.
	    newSwCodeSyntax.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSwCodeSyntax);
		newSwCodeSyntax.setARPackage(currentARPackage);
		
		showObjectsInView(Collections.singleton(newSwCodeSyntax));
		
	}	
	
}
