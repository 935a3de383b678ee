/*
 * An empty subclass of RTEEventController that inherits everything and adds nothing.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

public class ModeSwitchedAckEventController extends RTEEventController {

    
}
