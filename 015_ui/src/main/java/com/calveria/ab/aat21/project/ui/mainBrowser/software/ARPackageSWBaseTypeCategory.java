/*
 * Supplies a browser tree category that lists the SwBaseType elements of a package and offers one
 * action to create a new one. The action gets the element from BasetypesFactory, asks for a short
 * name, computes identifiers, assigns the element to the package with setARPackage and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesFactory;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;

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

public class ARPackageSWBaseTypeCategory extends AbstractItem
{

	/**
	 * Casts without a check; the tree must pass an ARPackage, or a ClassCastException results.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) 
	{
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwBaseType.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) 
	{
		return	Arrays.asList(
					action("Create SW Base Type", "createSWBaseType")
			      );
	}	
	
	public void createSWBaseType(ARPackage currentARPackage) 
			throws OperationCanceledException 
	{

	    SwBaseType newSwBaseType =
						BasetypesFactory.eINSTANCE.createSwBaseType();
			
	    // Uses the overload that takes the package itself rather than a starting name and an
	    // identifiable list.
	    TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
	    // If the dialog throws, the element is never named or attached.
	    openDialog(CREATE_DLG, "Create SW Base Type", new IField[]{fShortName});
	    
	    // computeIdentifiers runs after the name is set, so it sees the entered value.
	    // setARPackage comes last, so the package receives the element only once it is named.
	    newSwBaseType.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSwBaseType);
		newSwBaseType.setARPackage(currentARPackage);
		
		showObjectsInView(Collections.singleton(newSwBaseType));
		
	}
	
}
