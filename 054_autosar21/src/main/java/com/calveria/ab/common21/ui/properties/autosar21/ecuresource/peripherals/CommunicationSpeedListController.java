/*
 * Controller for a list of communication speeds under the speed base, with an insert action for
 * the speeds list and a replace action for the tolerance.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.CommunicationSpeedList;

public class CommunicationSpeedListController extends CommunicationSpeedController{

	public void speedInsertAction(CommunicationSpeedList currentCommunicationSpeedList){
		currentCommunicationSpeedList.getSpeeds(); 
	}


	public void toleranceReplaceAction(CommunicationSpeedList currentCommunicationSpeedList){
		currentCommunicationSpeedList.getTolerance(); 
	}
	
}
