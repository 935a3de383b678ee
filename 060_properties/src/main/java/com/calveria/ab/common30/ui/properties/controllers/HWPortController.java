/*
 * Property controller for a hardware port: it reads and writes the port's direction and manages
 * its pins. Pins are listed as printed text, can be appended directly, or are created through a
 * dialog that asks only for a short name.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class HWPortController extends IdentifiableController {
    public CommunicationDirectionEnum getDirection(HWPort currentPort) {
        return currentPort.getDirection();
    }

    public void setDirection(HWPort currentPort, CommunicationDirectionEnum aDirection) {
        currentPort.setDirection(aDirection);
    }

    /**
     * Returns a new list of printed pin texts in model order; changes to it do not reach the port.
     */
    public List<String> getGetPINSHWPIN(HWPort currentHWPort) {
        List<String> result = new ArrayList<String>();
        for (HWPin buf : currentHWPort.getPins()) {
            result.add(PrintService.instance.print(buf));
		}
		return result;
	}
	public void setGetPINSHWPIN( HWPort currentHWPort, HWPin currentHWPin ) {
		currentHWPort.getPins().add(currentHWPin);
	}
	public void getPINSHWPINCreatePinAction( HWPort currentHWPort ) throws OperationCanceledException {
		 HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin() ;
		 // The field starts with the new pin's default short name and is given the port's
		 // identifiables.
		 TextField fShortName = UiUtil.createShortNameTextField(newHWPin.getShortName(), IdentifiableUtil30.getIdentifiables(currentHWPort));
		openDialog(CREATE_DLG, "Create Pin", fShortName);
		// Nothing is attached before the dialog returns, so the port is only changed after a
		// completed dialog.
		newHWPin.setShortName(fShortName.getValue());
		// Runs after the chosen short name is set and before the pin joins the port.
		IdentifiableUtil30.computeIdentifiers(newHWPin);
		currentHWPort.getPins().add(newHWPin);
	}
	public void getPINSHWPINInsertAction(HWPort currentHWPort){
		currentHWPort.getPins();
	}
}
