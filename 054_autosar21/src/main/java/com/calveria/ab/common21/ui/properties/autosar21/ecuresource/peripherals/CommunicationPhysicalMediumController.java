/*
 * Controller used by the properties view for a communication physical medium; it keeps the generic
 * AR object controller behaviour and adds action entry points for the medium standard and the data
 * lines.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.CommunicationPhysicalMedium;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class CommunicationPhysicalMediumController extends ARObjectController{

	public void physicalMediumStandardReplaceAction(CommunicationPhysicalMedium currentCommunicationPhysicalMedium){
		currentCommunicationPhysicalMedium.getPhysicalMediumStandard(); 
	}

	public void physicalMediumDataLinesReplaceAction(CommunicationPhysicalMedium currentCommunicationPhysicalMedium){
		currentCommunicationPhysicalMedium.getPhysicalMediumDataLines(); 
	}

}
