/*
 * Adds a period setter to the RTE event controller, writing the value straight onto the timing
 * event.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;

public class TimingEventController extends RTEEventController {

public void setPeriod(TimingEvent currentTimingEvent, Double value) {
	currentTimingEvent.setPeriod(value);
}
}
