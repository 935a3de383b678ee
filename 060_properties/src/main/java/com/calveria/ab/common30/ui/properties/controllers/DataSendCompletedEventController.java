/*
 * Shows and edits which data send point a DataSendCompletedEvent is sourced from, offering the
 * data send points of the runnable entity that the event starts.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;

public class DataSendCompletedEventController extends RTEEventController {
	
	// eventsource
	
	public String getDataSendPoint(DataSendCompletedEvent currentDataSendCompletedEvent) {
		// The current source, possibly unset, is rendered through getRefName.
		return IdentifiableUtil30.getRefName(currentDataSendCompletedEvent.getEventSource());
	}
	
	public void dataSendPointInsertAction(final DataSendCompletedEvent currentDataSendCompletedEvent) {
		final RunnableEntity runnable = currentDataSendCompletedEvent.getStartOnEvent();
		if(runnable!=null) {
			// The runnable's data send points are copied into a new list, so removing the current
			// source below narrows only the offered choices and leaves the runnable's own
			// collection untouched.
			ArrayList<DataSendPoint> l = new ArrayList<DataSendPoint>(runnable.getDataSendPoints());
			l.remove(currentDataSendCompletedEvent.getEventSource());
			final DataSendPoint dsp = dialogUtil.inputfromlist(l, "Data send points");
	        // A null result from the list dialog leaves the event's source as it was.
	        if (dsp!=null)
	        	currentDataSendCompletedEvent.setEventSource(dsp);			
		} else dialogUtil.info("No referenced Runnable entity : cannot propose Data send points");		
	}
}
