/*
 * Controller for a fixed communication speed under the speed base; its two replace actions take
 * the fixed-speed object and read its fix-speed and tolerance properties.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.CommunicationSpeedFixed;

public class CommunicationSpeedFixedController extends CommunicationSpeedController{

	public void fixSpeedReplaceAction(CommunicationSpeedFixed currentCommunicationSpeedFixed){
		currentCommunicationSpeedFixed.getFixSpeed(); 
	}

	public void toleranceReplaceAction(CommunicationSpeedFixed currentCommunicationSpeedFixed){
		currentCommunicationSpeedFixed.getTolerance(); 
	}
	
}
