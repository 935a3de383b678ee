/*
 * Reads the event source of an asynchronous-server-call-returns event passed in as a plain
 * EObject, next to the generic RTE event accessors inherited from Api21RTEEvent. No fields are
 * declared, and the getter asserts the type before casting.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiAsynchronousServerCallReturnsEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21AsynchronousServerCallReturnsEvent extends Api21RTEEvent
		implements IApiAsynchronousServerCallReturnsEvent {

	public void assertInstanceOfAsynchronousServerCallReturnsEvent(EObject obj) {
		AutosarApiUtil.assertExpectedInstanceOf(obj,
				AsynchronousServerCallReturnsEvent.class);
	}

	/**
	 * A plain type test with no assertion, so null gives false.
	 */
	public boolean isInstanceOfAsynchronousServerCallReturnsEvent(EObject obj) {
		return obj instanceof AsynchronousServerCallReturnsEvent;
	}

	public EObject getEventSource(EObject asynchServerCallRetEvt) {
		assertInstanceOfAsynchronousServerCallReturnsEvent(asynchServerCallRetEvt);
		return ((AsynchronousServerCallReturnsEvent)asynchServerCallRetEvt).getEventSource();
	}
}
