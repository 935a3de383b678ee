/*
 * Lets the user pick which asynchronous server call point an AsynchronousServerCallReturnsEvent
 * reacts to. It offers only points of the runnable the event starts that no other such event on
 * that runnable already uses. The chosen point is written back as the event's source; with no
 * runnable set, only a message is shown.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar20.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;

import com.calveria.ab.common20.utils.EntityUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

public class AsynchronousServerCallReturnsEventController extends RTEEventController {

    public int getAsynchronousServerCallPointVisibility (AsynchronousServerCallReturnsEvent currentAsynchronousServerCallReturnsEvent) {
        return 1;
    }

    public String getAsynchronousServerCallPoint (AsynchronousServerCallReturnsEvent currentAsynchronousServerCallReturnsEvent) {
        return IdentifiableUtil20.getRefName(currentAsynchronousServerCallReturnsEvent.getEventSource());
    }

    public void asynchronousServerCallPointInsertAction (AsynchronousServerCallReturnsEvent currentAsynchronousServerCallReturnsEvent) {
        RunnableEntity runnable = currentAsynchronousServerCallReturnsEvent.getStartOnEvent();
        
        if (runnable != null) {
            // Candidates are the runnable's server call points narrowed to the asynchronous kind,
            // minus the event's current source.
            List<AsynchronousServerCallPoint> filteredASCP = EntityUtil.filter (runnable.getServerCallPoints(), AsynchronousServerCallPoint.class);
            filteredASCP.remove(currentAsynchronousServerCallReturnsEvent.getEventSource());
            List<AsynchronousServerCallPoint> conflictingASCP = new ArrayList<AsynchronousServerCallPoint>();
            // Collects the sources of every AsynchronousServerCallReturnsEvent in the same
            // internal behavior that this runnable starts on; the current event is among them, so
            // its own source is excluded here as well. Example: with points A, B and C, the
            // current event on A and another event on B, only C is offered.
            for (AsynchronousServerCallReturnsEvent t : EntityUtil.filter(currentAsynchronousServerCallReturnsEvent.getInternalBehavior().getEvents(), AsynchronousServerCallReturnsEvent.class)) {
                if (t.getStartOnEvent()==runnable) {
                    conflictingASCP.add(t.getEventSource());
                }
            }
            filteredASCP.removeAll(conflictingASCP);
            
            AsynchronousServerCallPoint res = dialogUtil.inputfromlist (filteredASCP, "Asynchronous server call points");
            // A null result leaves the current source unchanged.
            if (res!=null) {
                currentAsynchronousServerCallReturnsEvent.setEventSource (res);
            }
        } else {
            dialogUtil.info ("No referenced Runnable entity : cannot propose Asynchronous server call points");
        }
    }
}
