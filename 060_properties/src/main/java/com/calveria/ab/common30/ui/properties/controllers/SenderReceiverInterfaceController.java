/*
 * Property controller that reads and writes the isService flag of a SenderReceiverInterface.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

public class SenderReceiverInterfaceController extends PortInterfaceController{
	
	
	/**
	 * Constructor
	 */
	public SenderReceiverInterfaceController() {}	

	
	

	public void setIsService(SenderReceiverInterface currentSRInterface, Boolean value) {
   		// The Boolean is passed straight to the model, including null.
   		currentSRInterface.setIsService(value);	
   	}	
	
	public Boolean getIsService(SenderReceiverInterface  currentSRInterface) {	
		return currentSRInterface.getIsService() ;
	}

}
