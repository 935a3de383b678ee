/*
 * Controller for a communication speed range under the speed base, with one replace action each
 * for the minimum speed, the maximum speed and the tolerance, each taking the range object as its
 * only argument.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.CommunicationSpeedRange;

public class CommunicationSpeedRangeController extends CommunicationSpeedController{

	public void minSpeedReplaceAction(CommunicationSpeedRange currentCommunicationSpeedRange){
		currentCommunicationSpeedRange.getMinSpeed(); 
	}
	public void maxSpeedReplaceAction(CommunicationSpeedRange currentCommunicationSpeedRange){
		currentCommunicationSpeedRange.getMaxSpeed(); 
	}
	public void toleranceReplaceAction(CommunicationSpeedRange currentCommunicationSpeedRange){
		currentCommunicationSpeedRange.getTolerance(); 
	}

}
