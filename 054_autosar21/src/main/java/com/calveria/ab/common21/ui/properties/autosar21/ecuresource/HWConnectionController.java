/*
 * Lets a property view show a hardware connection's connected pins as printed text and remove pins
 * that the user picks from that list.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.HWConnection;
import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

import java.util.ArrayList;
import java.util.List;

public class HWConnectionController extends IdentifiableController {

	/**
	 * Removes from the connection each pin connection chosen in dialogUtil's multi-select list of
	 * its connected pins.
	 */
	public void getCONNECTEDPINSPINHWCONNECTIONremoveAction(HWConnection currentHWConnection){
		currentHWConnection.getConnectedPins().removeAll(
			dialogUtil.inputfrommlist(currentHWConnection.getConnectedPins(),"Pin HW Connections"));
	}

	 public   List<String>  getGetCONNECTEDPINSPINHWCONNECTION(HWConnection  currentHWConnection){
		List<String> result= new ArrayList<String>();
		// Builds one string per pin, in list order, through PrintService.
		for( PinHWConnection pincx:currentHWConnection.getConnectedPins()){
			result.add(PrintService.instance.print(pincx));
		}
		return result;
	}

}
