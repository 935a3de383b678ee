/*
 * Property-sheet controller for a PowerSupplyHWPort that sets its switch-off flag, renders its
 * pins as display strings, and appends pins passed in or created through a short-name dialog.
 * Creating a pin builds it, asks for its name, computes its identifiers and only then attaches it
 * to the port.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class PowerSupplyHWPortController extends HWPortController {
    /**
     * The setter method for CanBeSwitchedOff.
     *
     * @param currentPowerSupplyHWPort
     */
    public void setCanBeSwitchedOff(
        final PowerSupplyHWPort currentPowerSupplyHWPort, final boolean value) {
        currentPowerSupplyHWPort.setCanBeSwitchedOff(value);
    }

    /**
     * The getter method for Pins.HWPin.
     *
     * @param currentPowerSupplyHWPort
     * @return
     */
    public List<String> getGetPINSHWPIN(
        final PowerSupplyHWPort currentPowerSupplyHWPort) {
        // One string per pin in the order of the pins list, each rendered by PrintService.
        List<String> result = new ArrayList<String>();

        for (HWPin buf : currentPowerSupplyHWPort.getPins()) {
            result.add(PrintService.instance.print(buf));
        }

        return result;
    }

    /**
     * The setter method for Pins.HWPin.
     *
     * @param currentPowerSupplyHWPort
     * @param currentHWPin
     */
    public void setGetPINSHWPIN(
        final PowerSupplyHWPort currentPowerSupplyHWPort,
        final HWPin currentHWPin) {
        // Adds the pin to the end of the list and keeps the existing pins.
        currentPowerSupplyHWPort.getPins().add(currentHWPin);
    }

    /**
     * The method is called on create button to validate the changes.
     *
     * @param currentPowerSupplyHWPort
     * @throws OperationCanceledException
     */
    public void getPINSHWPINCreatePinAction(
        final PowerSupplyHWPort currentPowerSupplyHWPort)
        throws OperationCanceledException {
        HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();
        // The field is seeded with the new pin's initial short name and given the identifiables
        // that IdentifiableUtil30 collects from the port.
        TextField fShortName = UiUtil.createShortNameTextField(newHWPin.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentPowerSupplyHWPort));
        // If the dialog throws, the pin is never added, because attaching it to the port is the
        // last step.
        openDialog(CREATE_DLG, "Create Pin", fShortName);
        newHWPin.setShortName(fShortName.getValue());
        // Identifiers are computed after the short name is set and before the pin joins the port.
        IdentifiableUtil30.computeIdentifiers(newHWPin);
        currentPowerSupplyHWPort.getPins().add(newHWPin);
    }
}
