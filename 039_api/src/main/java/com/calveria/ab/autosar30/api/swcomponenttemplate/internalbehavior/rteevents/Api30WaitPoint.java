/*
 * Exposes AUTOSAR 3.x WaitPoint objects, handed in as EObject, through IApiWaitPoint, building on
 * Api30Identifiable rather than Api30RTEEvent. Each accessor passes its argument to
 * assertInstanceOfWaitPoint, then casts it and returns one feature: the runnable entity, the
 * timeout or the trigger. getTriggers does the check but returns null in all cases.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiWaitPoint;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api30WaitPoint extends Api30Identifiable implements IApiWaitPoint {
	
	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////
	
	public void assertInstanceOfWaitPoint(final EObject eObject) {
		AutosarApiUtil.assertExpectedInstanceOf(eObject, WaitPoint.class);
	}

	///////////////////////////////////////////////////////////////////////////
	// WaitPoint methods
	///////////////////////////////////////////////////////////////////////////

	public EObject getRunnableEntity(final EObject waitPoint) {
		// The cast is reached only after the assertion.
		assertInstanceOfWaitPoint(waitPoint);
		final WaitPoint cast = (WaitPoint) waitPoint;
		return cast.getRunnableEntity();
	}

	/**
	 * The timeout comes back as the Double object the model returns, with no unboxing here.
	 */
	public Double getTimeout(final EObject waitPoint) {
		assertInstanceOfWaitPoint(waitPoint);
		final WaitPoint cast = (WaitPoint) waitPoint;
		return cast.getTimeout();
	}

	public EObject[] getTriggers(final EObject waitPoint) {
		// The argument is still checked even though the result does not depend on it.
		assertInstanceOfWaitPoint(waitPoint);
		// no list of triggers is provided; the single trigger is available through getTrigger
		return null;
	}

	public EObject getTrigger(final EObject waitPoint) {
		assertInstanceOfWaitPoint(waitPoint);
		final WaitPoint cast = (WaitPoint) waitPoint;
		return cast.getTrigger();
	}
    
	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of WaitPoint
	 */
	public boolean isInstanceOfWaitPoint(Object object) {
		// A null argument yields false.
		return object instanceof WaitPoint;
	}
	
}
