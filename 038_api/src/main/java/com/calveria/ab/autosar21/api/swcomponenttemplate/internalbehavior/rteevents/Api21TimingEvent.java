/*
 * Reads the period of a timing event passed in as a plain EObject, next to the accessors inherited
 * from Api21RTEEvent; getPeriod asserts the type before it casts.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiTimingEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21TimingEvent extends Api21RTEEvent implements
		IApiTimingEvent {
	public void assertInstanceOfTimingEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, TimingEvent.class);
	}
	public boolean isInstanceOfTimingEvent(Object object) {
		return TimingEvent.class.isInstance(object);
	}
	public Double getPeriod(EObject timingEvt) {
		assertInstanceOfTimingEvent(timingEvt);
		// Returned as the boxed Double from the model, without conversion.
		return ((TimingEvent)timingEvt).getPeriod();
	}
}
