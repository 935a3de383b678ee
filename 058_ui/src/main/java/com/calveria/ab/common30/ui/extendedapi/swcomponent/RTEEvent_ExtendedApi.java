/*
 * Declares one static method that takes an RTE event and a dialog toolkit and returns without
 * acting on either.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;

public class RTEEvent_ExtendedApi {

	
	public static void addDisablingMode(RTEEvent evt, DialogToolkit dialogUtil) {
		
	}
 
}
