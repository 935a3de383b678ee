/*
 * Supplies a browser tree category that lists the SwRecordLayout elements of a package and offers
 * one action to create a new one. The action gets the element from AuxillaryobjectsFactory, asks
 * for a short name, computes identifiers, assigns the element to the package with setARPackage and
 * reveals it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsFactory;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;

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

public class ARPackageSWRecordLayoutCategory extends AbstractItem
{

	/**
	 * Casts without a check, so the tree must pass an ARPackage; the children are its
	 * SwRecordLayout elements.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) 
	{
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SwRecordLayout.class);
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) 
	{
		return	Arrays.asList(
					action("Create SW Record Layout", "createSWRecordLayout")
			      );
	}	
	
	public void createSWRecordLayout(ARPackage currentARPackage) 
			throws OperationCanceledException 
	{

	    SwRecordLayout newSwRecordLayout =
	    					AuxillaryobjectsFactory.eINSTANCE.createSwRecordLayout();
			
	    // The name field is built from the package alone.
	    TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
	    // If openDialog throws, the method ends here and the element never reaches the package.
	    openDialog(CREATE_DLG, "Create SW Record Layout", new IField[]{fShortName});
	    
	    // computeIdentifiers runs after the short name is set, so it uses the entered name;
	    // setARPackage comes last, so only a named element is attached.
	    newSwRecordLayout.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSwRecordLayout);
		newSwRecordLayout.setARPackage(currentARPackage);
		
		showObjectsInView(Collections.singleton(newSwRecordLayout));
		
	}	
	
}
