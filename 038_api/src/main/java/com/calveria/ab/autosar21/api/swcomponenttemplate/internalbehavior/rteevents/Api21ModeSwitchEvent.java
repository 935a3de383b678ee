/*
 * Reads the activation and mode of a mode-switch event passed in as a plain EObject, adding to the
 * inherited RTE event accessors. Both getters run the type assertion before casting.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiModeSwitchEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21ModeSwitchEvent extends Api21RTEEvent implements
		IApiModeSwitchEvent {

	public String getActivation(EObject mse) {
		assertInstanceOfModeSwitchEvent(mse);
		// Hands back the literal string of the activation enumerator, not the enumerator itself.
		return ((ModeSwitchEvent) mse).getActivation().getLiteral();
	}

	public EObject getMode(EObject mse) {
		assertInstanceOfModeSwitchEvent(mse);
		return ((ModeSwitchEvent)mse).getMode();
	}
	
	public void assertInstanceOfModeSwitchEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, ModeSwitchEvent.class);
	}
	
	public boolean isInstanceOfModeSwitchEvent(Object object) {
		// Gives false for null, as instanceof would.
		return ModeSwitchEvent.class.isInstance(object);
	}
}
