/*
 * Gives typed access to the data reference of a data-received event passed in as a plain EObject,
 * on top of the inherited RTE event accessors; getData asserts the type before it casts.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiDataReceivedEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21DataReceivedEvent extends Api21RTEEvent implements
		IApiDataReceivedEvent {
	public void assertInstanceOfDataReceivedEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, DataReceivedEvent.class);
	}
	
	/**
	 * Unlike the assertion, this accepts any Object, and it answers false for null.
	 */
	public boolean isInstanceOfDataReceivedEvent(Object object) {
		return object instanceof DataReceivedEvent;
	}
	
	public EObject getData(EObject dataReceivedEvt){
		assertInstanceOfDataReceivedEvent(dataReceivedEvt);
		return ((DataReceivedEvent)dataReceivedEvt).getData();
	}
}
