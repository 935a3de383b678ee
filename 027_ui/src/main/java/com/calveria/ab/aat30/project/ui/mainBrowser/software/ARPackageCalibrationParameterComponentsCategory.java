/*
 * Tree item that lists a package's calibration-parameter component types and creates one at a time
 * through a short-name dialog. creation builds an empty CalprmComponentType and asks for its short
 * name. It then sets the name, computes its identifiers, appends it to the package's elements and
 * reveals it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentsFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Item listing the calibration parameter component types of a package.
 */
public class ARPackageCalibrationParameterComponentsCategory
			extends AbstractItem {
    /**
     * The argument must be an ARPackage; the cast throws for anything else. It returns only
     * CalprmComponentType elements, exactly as getElementsForType yields them.
     */
    public   	Collection<?>      	getChildren(
                                Object 		        aRPackageObject) {
        final ARPackage 							aRPackage;
    
        aRPackage	= 			(ARPackage) 		aRPackageObject;
        return ARPackageUtil.getElementsForType(aRPackage, CalprmComponentType.class);
    }
    

	/**
	 * Single action whose method string refers to createCalibrationParameterComponentType.
	 */
	@Override
    public 		List<IAction>		getActions(final Object aRPackageObject) {
        return Arrays.asList(
                        action(AatUIMessages.createComponentType_Calprm, "createCalibrationParameterComponentType")
                );
	}
	
    
    /**
     * Creates exactly one component. Its short-name field is seeded from the new object's own
     * short name and checked against the identifiables already in the package.
     */
    public CalprmComponentType 
                        createCalibrationParameterComponentType(
                        		final ARPackage currentARPackage)
    				throws OperationCanceledException {
        final CalprmComponentType 				sensorActuator;
        final TextField 						fShortName;
    
        // create calibration parameter component
        sensorActuator		= 			ComponentsFactory.eINSTANCE.createCalprmComponentType();
    
        //short name : Text Field
        fShortName			= 			UiUtil.createShortNameTextField(
        		sensorActuator.getShortName()
    	        ,IdentifiableUtil30.getIdentifiables(currentARPackage));
    
        // The field's value is read only after the dialog has returned, so the short name set next
        // is the one entered there.
        openDialog(CREATE_DLG, "Create SubPackage", new IField[]{fShortName});
    
        // Set short name
        sensorActuator.setShortName(fShortName.getValue());
    
        //compute identifiers
        IdentifiableUtil30.computeIdentifiers(sensorActuator);
    
        //add component to current ARPackage
        currentARPackage.getElements().add(sensorActuator);
    
        // Reveals the new component in the view once it has been added to the package's elements.
        showObjectsInView(Collections.singleton(sensorActuator));
        return      sensorActuator;
    }
}
