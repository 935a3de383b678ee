/*
 * Property controller for hardware connections that lists the connected pin connections as printed
 * text and removes the ones the user selects.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.HWConnection;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.print.PrintService;

import java.util.ArrayList;
import java.util.List;

public class HWConnectionController   extends IdentifiableController {
	
	/**
	 * Removes all pin connections the user selects from the connected pins.
	 */
	public void getCONNECTEDPINSPINHWCONNECTIONremoveAction(HWConnection currentHWConnection) {
		currentHWConnection.getConnectedPins().removeAll(dialogUtil.inputfrommlist(currentHWConnection.getConnectedPins(),"Pin HW Connections"));
	}	
	
    /**
     * Each pin connection is rendered through the shared PrintService, in list order.
     */
    public List<String> getGetCONNECTEDPINSPINHWCONNECTION(HWConnection currentHWConnection) {
    	List<String> result = new ArrayList<String>();
		for (PinHWConnection pincx : currentHWConnection.getConnectedPins()) {
			result.add(PrintService.instance.print(pincx));
		}	
		return result;
    }	

}
