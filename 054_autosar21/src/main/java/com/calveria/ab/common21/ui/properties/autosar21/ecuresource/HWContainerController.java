/*
 * Adds to the element-container controller one action, which reads a container's standby current.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.HWContainer;

public class HWContainerController extends HWElementContainerController {
	public void standbyCurrentReplaceAction(HWContainer currentHWContainer){
		currentHWContainer.getStandbyCurrent();
	}

}
