package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiModeSwitchEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor for AUTOSAR 3.x ModeSwitchEvent objects; the RTEEvent getters come from the superclass.
 */
public class Api30ModeSwitchEvent extends Api30RTEEvent implements IApiModeSwitchEvent {

	public String getActivation(final EObject mse) {
		assertInstanceOfModeSwitchEvent(mse);
		final ModeSwitchEvent cast = (ModeSwitchEvent) mse;
		// Returns the literal text of the activation, not the autosar3x enum value. A null
		// activation would throw NullPointerException here.
		return cast.getActivation().getLiteral();
	}

	public EObject getMode(final EObject mse) {
		assertInstanceOfModeSwitchEvent(mse);
		final ModeSwitchEvent cast = (ModeSwitchEvent) mse;
		return cast.getMode();
	}

	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////

	/**
	 * @param object
	 * @throws RuntimeException if argument object is neither <code>null</code> nor a ModeSwitchEvent
	 */
	public void assertInstanceOfModeSwitchEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, ModeSwitchEvent.class);
	}

	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of ModeSwitchEvent
	 */
	public boolean isInstanceOfModeSwitchEvent(Object object) {
		// Class.isInstance behaves like instanceof, including false for null.
		return ModeSwitchEvent.class.isInstance(object);
	}

}
