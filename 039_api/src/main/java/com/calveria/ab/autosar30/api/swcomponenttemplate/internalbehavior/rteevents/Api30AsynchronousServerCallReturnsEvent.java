/*
 * Exposes an AUTOSAR 3.x AsynchronousServerCallReturnsEvent, handed in as a plain EObject, through
 * IApiAsynchronousServerCallReturnsEvent, and inherits the general RTE event accessors from
 * Api30RTEEvent. The getter passes its argument to the assertion first, then casts it and returns
 * the event source.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiAsynchronousServerCallReturnsEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30AsynchronousServerCallReturnsEvent extends Api30RTEEvent implements
		IApiAsynchronousServerCallReturnsEvent {

	public void assertInstanceOfAsynchronousServerCallReturnsEvent(EObject eObject) {
		AutosarApiUtil.assertExpectedInstanceOf(eObject, AsynchronousServerCallReturnsEvent.class);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// AsynchronousServerCallReturnsEvent methods
	///////////////////////////////////////////////////////////////////////////

	public EObject getEventSource(final EObject asynchServerCallRetEvt) {
		// The check runs before the cast, so an argument of the wrong type reaches the shared
		// assertion first.
		assertInstanceOfAsynchronousServerCallReturnsEvent(asynchServerCallRetEvt);
		final AsynchronousServerCallReturnsEvent cast = (AsynchronousServerCallReturnsEvent) asynchServerCallRetEvt;
		return cast.getEventSource();
	}
	
	public boolean isInstanceOfAsynchronousServerCallReturnsEvent(EObject eObject) {
		// Returns false for null, since instanceof never matches null.
		return eObject instanceof AsynchronousServerCallReturnsEvent;
	}

}
