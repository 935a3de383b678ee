/*
 * Backs the form of an asynchronous-server-call-returns event. It shows the event source by name
 * and lets the user repoint that source to another asynchronous server call point of the runnable
 * the event starts.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar3x.swcomponent.swcinternalbehavior.servercall.AsynchronousServerCallPoint;

import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

@SuppressWarnings("all")
public class AsynchronousServerCallReturnsEventController  extends RTEEventController {
	public int getAsynchronousServerCallPointVisibility(AsynchronousServerCallReturnsEvent currentAsynchronousServerCallReturnsEvent) {
		return 2;
	}

	public String getAsynchronousServerCallPoint(AsynchronousServerCallReturnsEvent currentAsynchronousServerCallReturnsEvent) {
		return IdentifiableUtil30.getRefName(currentAsynchronousServerCallReturnsEvent.getEventSource());
	}

	public void asynchronousServerCallPointInsertAction(AsynchronousServerCallReturnsEvent currentAsynchronousServerCallReturnsEvent) {
		RunnableEntity runnable = currentAsynchronousServerCallReturnsEvent.getStartOnEvent();
		if (runnable != null) {
			// Only the runnable's server call points that are AsynchronousServerCallPoint
			// instances are offered, minus the current source, so any pick changes the reference.
			// A null pick leaves the reference as it is.
			List<AsynchronousServerCallPoint> filter = EntityUtil.filter(runnable.getServerCallPoints(), AsynchronousServerCallPoint.class);
			filter.remove(currentAsynchronousServerCallReturnsEvent.getEventSource());
			AsynchronousServerCallPoint res = dialogUtil.inputfromlist(filter, "Asynchronous server call points");
			if (res != null) {
				currentAsynchronousServerCallReturnsEvent.setEventSource(res);
			}
		} else {
			// Without a runnable there is no list to build, so the user is told and nothing
			// changes.
			dialogUtil.info("No referenced Runnable entity : cannot propose Asynchronous server call points");
		}
	}
}
