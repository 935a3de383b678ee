/*
 * Edits a WaitPoint's trigger and timeout. It shows the trigger as a reference name, lets the user
 * pick a new trigger from the events of the runnable's internal behavior or clear it, and passes
 * the timeout through unchanged.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class WaitPointController extends IdentifiableController {

	public String getEvents(final WaitPoint currentWaitPoint) {
		return IdentifiableUtil30.getRefName(currentWaitPoint.getTrigger());
	}

	public int getEventsVisibility(final WaitPoint currentWaitPoint) {
		// Always 1, whatever the wait point.
		return 1;
	}

	public void eventsInsertAction(final WaitPoint currentWaitPoint) {
		// Copying into a new list lets the current trigger be dropped from the choices without
		// changing the behavior's own event list.
		List<RTEEvent> events = new ArrayList<RTEEvent>(currentWaitPoint.getRunnableEntity()
				.getInternalBehavior().getEvents());
		events.remove(currentWaitPoint.getTrigger());
		RTEEvent val = dialogUtil.inputfromlist(events, "Events");
		if (val != null)
			currentWaitPoint.setTrigger(val);
	}

	public void eventsRemoveAction(final WaitPoint currentWaitPoint) {
		RTEEvent trigger = currentWaitPoint.getTrigger();
		if (trigger != null)
			currentWaitPoint.setTrigger(null);
	}

	public void setTimeout(WaitPoint currentWaitPoint, Double value) {
		currentWaitPoint.setTimeout(value);
	}

}
