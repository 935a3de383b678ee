/*
 * Subclass of ServerCallPointController with no members of its own; all behavior is inherited.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.servercall;

public class SynchronousServerCallPointController extends ServerCallPointController{

	
	
	
}
