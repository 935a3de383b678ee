/*
 * Property controller for hardware containers, adding a standby current replace action that reads
 * the container's standby current.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.HWContainer;

public class HWContainerController extends HWElementContainerController {
	
	public void standbyCurrentReplaceAction(HWContainer currentHWContainer) {
		currentHWContainer.getStandbyCurrent();
	}

}
