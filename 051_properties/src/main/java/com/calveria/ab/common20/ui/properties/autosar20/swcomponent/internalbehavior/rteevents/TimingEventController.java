/*
 * Adds to the shared RTE event properties a setter that stores the timing event's period as given.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.internalbehavior.rteevents.TimingEvent;

public class TimingEventController extends RTEEventController {

	public void setPeriod(TimingEvent currentTimingEvent,Double value){
		currentTimingEvent.setPeriod(value);
	}
}
