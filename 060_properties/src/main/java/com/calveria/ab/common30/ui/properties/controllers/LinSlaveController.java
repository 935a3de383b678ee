/*
 * Adds setters that write a LIN slave's configured NAD and its protocol version string straight to
 * the model, with no validation and no null handling.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4lin.lintopology.LinSlave;

@SuppressWarnings("unused")
public class LinSlaveController extends LinCommunicationControllerController {

	
			
				public void setConfiguredNad(
			LinSlave currentLinSlave,
			Integer value) {
		currentLinSlave.setConfiguredNad(value);
	}
		
				public void setProtocolVersion(
			LinSlave currentLinSlave,
			String value) {
		currentLinSlave.setProtocolVersion(value);
	}
		
		
}
