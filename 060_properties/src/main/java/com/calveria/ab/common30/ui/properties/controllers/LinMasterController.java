/*
 * Adds two setters to the LIN communication controller view. They write a LIN master's time base
 * and its jitter to the model unchanged, null included.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4lin.lintopology.LinMaster;

@SuppressWarnings("unused")
public class LinMasterController extends LinCommunicationControllerController {

	
			
				public void setTimeBase(
			LinMaster currentLinMaster,
			Double value) {
		currentLinMaster.setTimeBase(value);
	}
		
				public void setTimeBaseJitter(
			LinMaster currentLinMaster,
			Double value) {
		currentLinMaster.setTimeBaseJitter(value);
	}
		
		
}
