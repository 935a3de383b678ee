/*
 * Backs property editing for a memory-mapped hardware port. Port type and data width are written
 * straight to the model, and pins are listed by their printed text. New pins are created from a
 * short-name dialog, receive computed identifiers, and are then appended to the port.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.processingunit.MemoryMappedHwPortTypeEnum;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class MemoryMappedHWPortController extends HWPortController  {
	
    public void setHwPortType(MemoryMappedHWPort currentMemoryMappedHWPort, MemoryMappedHwPortTypeEnum value) {
        currentMemoryMappedHWPort.setHwPortType(value);
    }


    public void setDataInterfaceWidth(MemoryMappedHWPort currentMemoryMappedHWPort, Integer value) {
        currentMemoryMappedHWPort.setDataInterfaceWidth(value);
    }


    /**
     * Returns one printed string per pin, in the port's pin order.
     */
    public List<String> getGetPINSHWPIN(MemoryMappedHWPort currentMemoryMappedHWPort) {
        //StartNotModifyHere getGetPINSHWPIN
        List<String> result = new ArrayList<String>();
        for (HWPin pin : currentMemoryMappedHWPort.getPins()) {

            result.add(dialogUtil.print(pin));
        }
        return result; 
        //EndNotModifyHere getGetPINSHWPIN
    }


    public void setGetPINSHWPIN(MemoryMappedHWPort currentMemoryMappedHWPort, HWPin currentHWPin) {
        //StartNotModifyHere setGetPINSHWPIN
        currentMemoryMappedHWPort.getPins().add(currentHWPin); 
        //EndNotModifyHere setGetPINSHWPIN
    }


    /**
     * Creates a new pin from a dialog asking for a short name, which is built for this port by
     * UiUtil.
     */
    public void getPINSHWPINCreatePinAction(MemoryMappedHWPort currentMemoryMappedHWPort) throws OperationCanceledException {
        //StartNotModifyHere getPINSHWPINCreatePinAction
        HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();
        TextField fShortName = UiUtil.createShortNameTextField(currentMemoryMappedHWPort);
        openDialog(CREATE_DLG, "Create Pin", fShortName);
        // The short name is set before identifiers are computed, and both happen before the pin
        // joins the port.
        newHWPin.setShortName(fShortName.getValue());
        IdentifiableUtil30.computeIdentifiers(newHWPin);
        currentMemoryMappedHWPort.getPins().add(newHWPin); 
        //EndNotModifyHere getPINSHWPINCreatePinAction
    }


    //StartNotModifyHere addToMethodCustomizations
    //EndNotModifyHere addToMethodCustomizations

}
