/*
 * Edits the event source of a mode switched acknowledgement event, showing the source by reference
 * name and choosing it from the mode switch points of the runnable the event starts on.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchedAckEvent;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

/**
 * It implements the "ModeSwitchedAckEvent" Autosar element.
 * 
 * @see RTEEventController to know last inherited controller.
 */
public class ModeSwitchedAckEventController extends RTEEventController {

    public int getEventSourceVisibility(ModeSwitchedAckEvent ignored) {
        return 2;
    }
    
    public String getEventSource(ModeSwitchedAckEvent event) {
        return IdentifiableUtil30.getRefName(event.getEventSource());
    }
    
    public void eventSourceInsertAction(ModeSwitchedAckEvent event) {
        List<RunnableEntity> runnables = new ArrayList<RunnableEntity>(event.getInternalBehavior().getRunnables());
        runnables.remove(event.getStartOnEvent());
        // Candidates are the mode switch points of the runnable the event starts on, so
        // getStartOnEvent must be non-null, and a null pick leaves the current source in place.
        ModeSwitchPoint value = dialogUtil.inputfromlist(event.getStartOnEvent().getModeSwitchPoints(), 
                "Event sources");
        if (value != null) {
            event.setEventSource(value);
        }
    }
}
