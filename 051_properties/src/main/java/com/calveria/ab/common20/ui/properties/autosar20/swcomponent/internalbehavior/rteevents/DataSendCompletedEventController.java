/*
 * Lets the user choose the data send point a DataSendCompletedEvent completes on. Candidates come
 * from the send points of the runnable the event starts, excluding any already taken by another
 * DataSendCompletedEvent of that runnable.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;

import com.calveria.ab.common20.utils.EntityUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

public class DataSendCompletedEventController extends RTEEventController {

    public String getDataSendPoint (DataSendCompletedEvent currentDataSendCompletedEvent) {
        return IdentifiableUtil20.getRefName(currentDataSendCompletedEvent.getEventSource());
    }

    public void dataSendPointInsertAction (DataSendCompletedEvent currentDataSendCompletedEvent) {
        RunnableEntity runnable = currentDataSendCompletedEvent.getStartOnEvent();
        if (runnable != null) {
            // Copies the runnable's send points into a new list, so the removals below change only
            // the candidate list and not the model.
            ArrayList<DataSendPoint> l = new ArrayList<DataSendPoint>(runnable.getDataSendPoints());
            l.remove(currentDataSendCompletedEvent.getEventSource());
            
            List<DataSendPoint> tmp = new ArrayList<DataSendPoint>();
            // Every DataSendCompletedEvent of the same internal behavior started by this runnable
            // claims its source; removing them all keeps two such events from sharing one send
            // point.
            for (DataSendCompletedEvent t : EntityUtil.filter(currentDataSendCompletedEvent.getInternalBehavior().getEvents(), DataSendCompletedEvent.class)) {
                if (t.getStartOnEvent()==runnable) {
                    tmp.add(t.getEventSource());
                }
            }
            l.removeAll(tmp);
            
            DataSendPoint dsp = dialogUtil.inputfromlist(l, "Data send points");
            // Choosing nothing returns null and keeps the old source.
            if (dsp != null) {
                currentDataSendCompletedEvent.setEventSource(dsp);
            }
        } else {
            dialogUtil.info ("No referenced Runnable entity : cannot propose Data send points");
        }
    }
}
