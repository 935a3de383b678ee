/*
 * Holds the base accessors extended by event wrappers such as Api21TimingEvent. Each method takes
 * an event as a plain EObject, asserts that it is an RTEEvent, then casts and reads one property.
 * Subclasses add their own event-specific getters on top of these and of what Api21Identifiable
 * provides.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiRTEEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21RTEEvent extends Api21Identifiable implements IApiRTEEvent {
	public EObject getInternalBehavior(EObject rteEvent) {
		assertInstanceOfRTEEvent(rteEvent);
		return ((RTEEvent)rteEvent).getInternalBehavior();
	}

	/**
	 * The text of the first language entry of the long name, or null when there is none.
	 */
	public String getLongName(EObject rteEvent) {
		assertInstanceOfRTEEvent(rteEvent);
		MlData4 longName = ((RTEEvent)rteEvent).getLongName();
		// Only the first L4 entry is read: with entries whose texts are "A" then "B", the result
		// is "A". The null check covers a model with no long name at all.
		if (longName == null || longName.getL4s().isEmpty()) {
			return null;
		}
		return longName.getL4s().get(0).getText();
	}

	public EObject getModeDependency(EObject rteEvent) {
		assertInstanceOfRTEEvent(rteEvent);
		return ((RTEEvent)rteEvent).getModeDependency();
	}

	public EObject getStartOnEvent(EObject rteEvent) {
		assertInstanceOfRTEEvent(rteEvent);
		return ((RTEEvent)rteEvent).getStartOnEvent();
	}

	public void assertInstanceOfRTEEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, RTEEvent.class);
	}
	
	public boolean isInstanceOfRTEEvent(Object object) {
		return object instanceof RTEEvent;
	}
}
