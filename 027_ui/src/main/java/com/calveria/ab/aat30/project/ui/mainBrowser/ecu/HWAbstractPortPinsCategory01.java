/*
 * Shows a Pins folder under port nodes and creates pins on them. getChildren returns the port's
 * pin list. createPin asks for a short name through a composite field, computes identifiers and
 * appends the pin to that list, so the new pin is among the next getChildren results.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Lists both the peripheral port item and the plain HWPort item as parents.
 */
@Tree( parents = { "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.HWAbstractPortPortsItem", "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.HWAbstractPortItem01" } )
public class HWAbstractPortPinsCategory01 extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.HWAbstractPortPinsCategory01";
    
	public Collection<?> getChildren(Object hWAbstractPortObject) {
		// Any argument that is not an HWPort makes the cast throw ClassCastException. The pins are
		// returned as getPins gives them, with no filtering or copying here.
		HWPort hWAbstractPort = (HWPort)hWAbstractPortObject;
		return hWAbstractPort.getPins();
	}
	
    @Override
    public List<IAction> getActions(Object hWAbstractPortObject) {
        return Arrays.asList(new IAction[] {
            action("Create Pin", "createPin")
        });
    }
	
    /** action */
    public void createPin(HWPort currentHWAbstractPort) throws OperationCanceledException {
        HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();   
        TextField fShortName = UiUtil.createShortNameTextField(newHWPin.getShortName(), IdentifiableUtil30.getIdentifiables(currentHWAbstractPort));
        // The composite wraps the short-name field together with the new pin, the owning port and
        // this item. Only the composite is put in the dialog, and the name is read back from it
        // rather than from fShortName.
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newHWPin, currentHWAbstractPort, fShortName, this);
        openDialog(CREATE_DLG, "Create Pin", new IField[] { 
        	shortNameAndPackageFields
        });
        newHWPin.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil30.computeIdentifiers(newHWPin);
        // The pin is added only after the dialog and the identifier step, so an
        // OperationCanceledException from the dialog leaves the port unchanged.
        currentHWAbstractPort.getPins().add(newHWPin);
        showObjectsInView(Collections.singleton(newHWPin));
    }
    
	 @Override
	 public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	 }

	 @Override
	 public String getText(Object element) {
		 return "Pins";
	 }

}
