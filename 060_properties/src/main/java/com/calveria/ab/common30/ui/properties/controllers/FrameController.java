/*
 * Property controller for frames that reads and writes the long name as the instance name and sets
 * the frame length.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;

import com.calveria.ab.common30.ui.properties.Methods;

public class FrameController extends ARElementController {	
	
	public String getInstanceName(Frame current) {
		return Methods.getLONGNAME(current);
	}
	
	public void setInstanceName(Frame current, String currentString) {
		Methods.setLONGNAME(current, currentString);
	}	
	
	public void setFrameLength(Frame current, Integer integ) {
		current.setFrameLength(integ);
	}

}
