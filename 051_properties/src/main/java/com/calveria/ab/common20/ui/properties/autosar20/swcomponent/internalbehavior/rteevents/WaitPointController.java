/*
 * Property controller for a wait point: it lists the RTE events that trigger the wait point, lets
 * the user add or remove triggers through multi-select dialogs, and writes the timeout value as
 * given.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.internalbehavior.rteevents.WaitPoint;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

public class WaitPointController  extends IdentifiableController{

	public List<RTEEvent> getEvents(WaitPoint currentWaitPoint){
		return currentWaitPoint.getTriggers();
	}
	
	public String getEventsText(RTEEvent current){
		return IdentifiableUtil20.getRefName(current);
	}
	
	public int getEventsVisibility(WaitPoint currentWaitPoint){
		return 1;
	}
	
	public void eventsInsertAction(WaitPoint currentWaitPoint){
		// The candidates are all events of the internal behavior that owns the wait point's
		// runnable, minus the existing triggers, so this dialog never offers an event twice.
		List<RTEEvent> l = new ArrayList<RTEEvent>(currentWaitPoint.getRunnableEntity().getInternalBehavior().getEvents());
		l.removeAll(currentWaitPoint.getTriggers());
		l = dialogUtil.inputfrommlist(l, "Events");
		// A null result from the dialog leaves the triggers unchanged.
		if(l!= null)
		{
			currentWaitPoint.getTriggers().addAll(l);
		}
	}
	
	public void eventsRemoveAction(WaitPoint currentWaitPoint){
		// The dialog offers the current triggers, and whichever the user picks are removed.
		List<RTEEvent> l = dialogUtil.inputfrommlist(currentWaitPoint.getTriggers(), "Triggers");
		if(l!= null){
			currentWaitPoint.getTriggers().removeAll(l);
		}
	}
	
	public void setTimeout(WaitPoint currentWaitPoint,Double value){
		currentWaitPoint.setTimeout(value);
	}

	
}
