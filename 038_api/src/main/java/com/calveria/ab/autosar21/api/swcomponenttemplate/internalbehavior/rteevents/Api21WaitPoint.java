/*
 * Reads the runnable entity, timeout and trigger list of a wait point passed in as a plain
 * EObject. It extends Api21Identifiable directly rather than Api21RTEEvent, so no RTE event
 * accessors apply, and each getter asserts the type before casting.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiWaitPoint;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21WaitPoint extends Api21Identifiable implements IApiWaitPoint {
	public void assertInstanceOfWaitPoint(EObject eObject) {
		AutosarApiUtil.assertExpectedInstanceOf(eObject, WaitPoint.class);
	}

	public EObject getRunnableEntity(EObject waitPoint) {
		assertInstanceOfWaitPoint(waitPoint);
		return ((WaitPoint)waitPoint).getRunnableEntity();
	}

	public Double getTimeout(EObject waitPoint) {
		assertInstanceOfWaitPoint(waitPoint);
		return ((WaitPoint)waitPoint).getTimeout();
	}

	public EObject[] getTriggers(EObject waitPoint) {
		assertInstanceOfWaitPoint(waitPoint);
		// Copies the trigger list into a new array through Collection.toArray, so changing the
		// array leaves the model untouched; a wait point with no triggers gives a zero-length
		// array.
		return ((WaitPoint)waitPoint).getTriggers().toArray(new EObject[0]);
	}
	
	public EObject getTrigger(EObject waitPoint) {
		assertInstanceOfWaitPoint(waitPoint);
		return null;
	}

	public boolean isInstanceOfWaitPoint(Object object) {
		return object instanceof WaitPoint;
	}
}
