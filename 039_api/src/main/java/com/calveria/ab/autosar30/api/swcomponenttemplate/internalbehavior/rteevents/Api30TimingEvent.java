package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiTimingEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor for AUTOSAR 3.x TimingEvent objects; the RTEEvent getters come from the superclass.
 */
public class Api30TimingEvent extends Api30RTEEvent implements IApiTimingEvent {

	public Double getPeriod(final EObject timingEvt) {
		assertInstanceOfTimingEvent(timingEvt);
		final TimingEvent cast = (TimingEvent) timingEvt;
		// The return type is the boxed Double. A caller that unboxes a null result gets a
		// NullPointerException.
		return cast.getPeriod();
	}

	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////

	/**
	 * @param object
	 * @throws RuntimeException if argument object is neither <code>null</code> nor a TimingEvent
	 */
	public void assertInstanceOfTimingEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, TimingEvent.class);
	}

	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of TimingEvent
	 */
	public boolean isInstanceOfTimingEvent(Object object) {
		// Class.isInstance, like instanceof, gives false for null.
		return TimingEvent.class.isInstance(object);
	}

}
