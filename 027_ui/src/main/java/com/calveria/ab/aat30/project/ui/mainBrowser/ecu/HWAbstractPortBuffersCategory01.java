/*
 * Shows a Buffers folder under peripheral port nodes and creates buffers on them. getChildren
 * gives the buffers of a PeripheralHWPort and an empty list for any other HWPort. createBuffer
 * collects number, direction and size in one dialog before appending the new Buffer to the port's
 * buffer list.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree( parents = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.HWAbstractPortPortsItem", priority = 100 )
public class HWAbstractPortBuffersCategory01 extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.HWAbstractPortBuffersCategory01";
    
	public Collection<?> getChildren(Object hWAbstractPortObject) {
		HWPort hWAbstractPort = (HWPort)hWAbstractPortObject;
		// Only a PeripheralHWPort has buffers, and the collection from getBuffers is passed on as
		// it is. Any other port kind gets a new empty list.
		if( hWAbstractPort instanceof PeripheralHWPort ) {
			return ((PeripheralHWPort)hWAbstractPort).getBuffers();
		} else {
			return new ArrayList<Object>();
		}
	}
	
    @Override
    public List<IAction> getActions(Object hWAbstractPortObject) {
        return Arrays.asList(new IAction[] {
            action("Create Buffer", "createBuffer")
        });
    }
	
    /** action */
    public void createBuffer(PeripheralHWPort currentHWPeripheralPort) throws OperationCanceledException {
        Buffer newBuffer = PeripheralsFactory.eINSTANCE.createBuffer();
        TextField fNumber = new TextField("number", "", DialogUtils.getIntegerValidator());
        fNumber.setOptional(true);
        // A required choice over every CommunicationDirectionEnum value, labelled with toString
        // and preselected to the type the factory gave the new buffer.
        ChoiceField<CommunicationDirectionEnum> fType = new ChoiceField<CommunicationDirectionEnum>("type", newBuffer.getType(),
                CommunicationDirectionEnum.VALUES) {
            @Override
            public String getText(CommunicationDirectionEnum b) {
                return b.toString();
            }
        };        
        fType.setOptional(false);
        
        TextField fSize = new TextField("size (byte)", "", DialogUtils.getIntegerValidator());
        fSize.setOptional(true);
        
        openDialog(CREATE_DLG, "Create Buffer", new IField[] { 
            fNumber, fType, fSize
        });
        // Number and size come from optional integer fields that start empty, and their integer
        // values are copied onto the buffer after the dialog. Unlike the other create actions,
        // there is no short-name or identifier step here.
        newBuffer.setNumber(fNumber.getIntegerValue());
        newBuffer.setType(fType.getValue());
        newBuffer.setSize(fSize.getIntegerValue());
        
        currentHWPeripheralPort.getBuffers().add(newBuffer);
        showObjectsInView(Collections.singleton(newBuffer));
    }
    
	 @Override
	 public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	 }

	 @Override
	 public String getText(Object element) {
		 return "Buffers";
	 }

}
