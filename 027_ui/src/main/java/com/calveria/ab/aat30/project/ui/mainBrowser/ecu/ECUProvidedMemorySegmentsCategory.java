/*
 * Groups an ECU's provided memory segments under one folder node and creates plain and NV
 * segments. getChildren filters the ECU's contained elements for ProvidedMemorySegment. Each of
 * the two actions builds a segment from MemoryFactory, asks for a short name, computes identifiers
 * and appends the segment to that same list.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;
import autosar3x.ecuresource.memory.ProvidedNVMemorySegment;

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

@Tree( parents = { "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUHWElementsCategory}", "{com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUECUsItem,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUHWElementsCategory}" }, priority = 100 )
public class ECUProvidedMemorySegmentsCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ECUProvidedMemorySegmentsCategory";
    
	// Casting the argument to ECU means any other type throws ClassCastException. The method
	// returns a new list in contained-element order, which is empty when nothing matches.
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU)eCUObject;
		List<HWElement> result = new ArrayList<HWElement>();
		for(HWElement hc : eCU.getContainedElements()) {
			if( hc instanceof ProvidedMemorySegment) {
				result.add(hc);				
			}
		}
        return result;
	}
	
    @Override
    public List<IAction> getActions(Object eCUObject) {
        // Each action names its method in this class by its second string. Both methods take the
        // ECU and differ only in the segment type they create and the dialog title.
        return Arrays.asList(new IAction[] {
            action("Create Provided Memory Segment", "createProvidedMemorySegment"),
            action("Create Provided NV Memory Segment", "createProvidedNVMemorySegment")
        });
    }
	
    /** action */
    public void createProvidedMemorySegment(ECU currentECU) throws OperationCanceledException {
        ProvidedMemorySegment newProvidedMemorySegment = MemoryFactory.eINSTANCE.createProvidedMemorySegment();
        // The field is seeded with the segment's current short name and given
        // IdentifiableUtil30.getIdentifiables(currentECU) as its sibling collection, rather than
        // the raw contained-elements list.
        TextField fShortName = UiUtil.createShortNameTextField(newProvidedMemorySegment.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU));
        openDialog(CREATE_DLG, "Create Provided Memory Segment", new IField[] { 
        	fShortName
        });
        newProvidedMemorySegment.setShortName(fShortName.getValue());
        // Identifiers are computed after the short name is set and before the segment joins the
        // ECU. Nothing is added before the dialog returns, so a dialog that ends in
        // OperationCanceledException leaves the ECU untouched.
        IdentifiableUtil30.computeIdentifiers(newProvidedMemorySegment);
        currentECU.getContainedElements().add(newProvidedMemorySegment);
        showObjectsInView(Collections.singleton(newProvidedMemorySegment));
    }
    
    /** action */
    public void createProvidedNVMemorySegment(ECU currentECU) throws OperationCanceledException {
    	ProvidedNVMemorySegment newProvidedNVMemorySegment = MemoryFactory.eINSTANCE.createProvidedNVMemorySegment();
        TextField fShortName = UiUtil.createShortNameTextField(newProvidedNVMemorySegment.getShortName(), IdentifiableUtil30.getIdentifiables(currentECU));
        openDialog(CREATE_DLG, "Create Provided NV Memory Segment", new IField[] { 
        	fShortName
        });
        newProvidedNVMemorySegment.setShortName(fShortName.getValue());
        IdentifiableUtil30.computeIdentifiers(newProvidedNVMemorySegment);
    	// The steps run in the same order as in the plain segment action: name, identifiers,
    	// append to the ECU, then reveal the new segment in the view.
    	currentECU.getContainedElements().add(newProvidedNVMemorySegment);
        showObjectsInView(Collections.singleton(newProvidedNVMemorySegment));
    }
    
	 @Override
	 public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	 }

	 @Override
	 public String getText(Object element) {
		 return "Provided Memory Segments";
	 }

}
