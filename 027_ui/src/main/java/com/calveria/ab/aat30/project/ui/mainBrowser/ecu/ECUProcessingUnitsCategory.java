/*
 * Groups an ECU's processing units under one folder node and lets the user add new ones.
 * getChildren filters the ECU's contained elements for ProcessingUnit. createProcessingUnit,
 * offered through getActions, fills in defaults, asks for a short name and then appends the unit
 * to that same contained-elements list, so the unit is in the next getChildren result.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingUnitAdressingModeEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnitSpecialOpcodesEnum;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree( parents = { "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUHWElementsCategory}", "{com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUHWElementsCategory}" } )
public class ECUProcessingUnitsCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUProcessingUnitsCategory";
    
	// The argument must be an ECU or the cast throws ClassCastException. The result is a fresh
	// list in the ECU's element order, and it is empty when no contained element is a
	// ProcessingUnit.
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU)eCUObject;
		List<HWElement> result = new ArrayList<HWElement>();
		for(HWElement hc : eCU.getContainedElements()) {
			if( hc instanceof ProcessingUnit) {
				result.add(hc);				
			}
		}
        return result;
	}
	
    @Override
    public List<IAction> getActions(Object eCUObject) {
        // The second string is the name of the action method createProcessingUnit in this class.
        return Arrays.asList(new IAction[] {
            action("Create Processing Unit", "createProcessingUnit")
        });
    }
	
    /** action */
    public void createProcessingUnit(ECU currentECU) throws OperationCanceledException {
        ProcessingUnit newProcessingUnit = ProcessingunitFactory.eINSTANCE.createProcessingUnit();   
        // These defaults are set before the dialog: natural data size 1, DIRECT addressing and
        // BIT_MANIPULATION opcodes. The dialog asks only for the short name.
        newProcessingUnit.setNaturalDataSize(1);
    	newProcessingUnit.getAddressingModes().add(ProcessingUnitAdressingModeEnum.DIRECT);
    	newProcessingUnit.getSpecialOpcodes().add(ProcessingUnitSpecialOpcodesEnum.BIT_MANIPULATION );
        // The field starts from the new unit's current short name and is given the ECU's contained
        // elements, which are the siblings the new name will sit beside.
        TextField fShortName = UiUtil.createShortNameTextField(newProcessingUnit.getShortName(), currentECU.getContainedElements());
        openDialog(CREATE_DLG, "Create Processing Unit", new IField[] { 
        	fShortName
        });
        newProcessingUnit.setShortName(fShortName.getValue());
        // This runs after setShortName, so it works on the name the user chose.
        IdentifiableUtil30.computeIdentifiers(newProcessingUnit);
        // Appending comes only after the dialog returns, so if openDialog ends in the declared
        // OperationCanceledException the ECU is left unchanged.
        currentECU.getContainedElements().add(newProcessingUnit);
        showObjectsInView(Collections.singleton(newProcessingUnit));
    }
    
	 @Override
	 public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	 }

	 @Override
	 public String getText(Object element) {
		 return "Processing Units";
	 }

}
