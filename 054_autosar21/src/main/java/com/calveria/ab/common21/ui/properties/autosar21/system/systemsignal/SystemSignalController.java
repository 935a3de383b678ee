/*
 * Maps the form fields of a system signal onto the model: the instance name is read and written as
 * the signal's long name through Methods, and the signal length and update-indication flag are
 * stored directly.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.systemsignal;

import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * Custom controller class for {@link SystemSignal}
 */
public class SystemSignalController extends ARElementController {

	//===================== ARObject, Identifiable getter and setter ================================//

	public String getInstanceName(SystemSignal currentSystemSignal){
		return Methods.getLONGNAME(currentSystemSignal);
	}

	public void setInstanceName(SystemSignal currentSystemSignal, String currentString){
		Methods.setLONGNAME(currentSystemSignal, currentString);
	}

	//===================== Children Getter and Setter ================================//

	public void signalLengthReplaceAction(SystemSignal currentSystemSignal){
		currentSystemSignal.getSignalLength();
	}

	/**
	 * Missing or non-positive lengths are stored as 0.
	 */
	public void setSignalLength(SystemSignal currentSystemSignal, Integer integ){
		// For example 8 is stored as 8, while null, 0 or -3 all store 0.
		if(integ != null && integ > 0)
			currentSystemSignal.setSignalLength(integ);
		else
			currentSystemSignal.setSignalLength(0);
	}

	public void setNeedsUpdateIndication(SystemSignal currentSystemSignal, boolean value){
		currentSystemSignal.setNeedsUpdateIndication(value);
	}
}
