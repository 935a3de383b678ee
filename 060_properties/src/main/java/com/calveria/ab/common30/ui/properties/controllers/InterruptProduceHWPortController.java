/*
 * Backs the property view of an interrupt-producing hardware port's pin list. It can turn the pins
 * into display strings, append an existing pin, or build a new pin from a short-name dialog and
 * append it. Each method edits the list returned by the port's getPins().
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class InterruptProduceHWPortController extends InterruptHWPortController {

	/**
	 * Returns one display string per pin, in list order, each formatted by the inherited
	 * dialogUtil. An empty pin list gives an empty result.
	 */
	public List<String> getGetPINSHWPIN(autosar3x.ecuresource.processingunit.InterruptProduceHWPort currentInterruptProduceHWPort) {
		List<String> result = new ArrayList<String>();
		for (autosar3x.ecuresource.HWPin hwPin : currentInterruptProduceHWPort.getPins()) {
			result.add(dialogUtil.print(hwPin));
		}
		return result;
	}
	
	public void setGetPINSHWPIN(autosar3x.ecuresource.processingunit.InterruptProduceHWPort currentInterruptProduceHWPort, HWPin currentHWPin) {
		currentInterruptProduceHWPort.getPins().add(currentHWPin);
	}
	public void getPINSHWPINCreatePinAction(autosar3x.ecuresource.processingunit.InterruptProduceHWPort currentInterruptProduceHWPort) throws OperationCanceledException {
		HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();
		TextField fShortName = UiUtil.createShortNameTextField(currentInterruptProduceHWPort); 
		
		// An OperationCanceledException from the dialog leaves the method before the pin is named
		// or added, so a cancel leaves the port unchanged.
		openDialog(CREATE_DLG, "Create Pin", fShortName);
		newHWPin.setShortName(fShortName.getValue());
		// This runs after setShortName, so the identifier computation sees the chosen name, and
		// before the add, so the pin joins the port fully set up.
		IdentifiableUtil30.computeIdentifiers(newHWPin); 
		currentInterruptProduceHWPort.getPins().add(newHWPin);
	}

}
