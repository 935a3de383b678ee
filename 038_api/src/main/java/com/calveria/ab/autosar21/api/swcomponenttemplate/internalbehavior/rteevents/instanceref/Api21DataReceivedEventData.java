/*
 * Reads both references of a data-received-event instance reference passed in as a plain EObject:
 * the data element prototype and the R-port prototype. It implements only its interface and
 * inherits no other accessors, and both getters assert the type, then cast.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiDataReceivedEventData;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21DataReceivedEventData implements
		IApiDataReceivedEventData {

	public EObject getDataElementPrototype(EObject dataReceivedEvtData) {
		assertInstanceOfDataReceivedEventData(dataReceivedEvtData);
		return ((DataReceivedEventData)dataReceivedEvtData).getDataElementPrototype();
	}

	public EObject getRPortPrototype(EObject dataReceivedEvtData) {
		assertInstanceOfDataReceivedEventData(dataReceivedEvtData);
		return ((DataReceivedEventData)dataReceivedEvtData).getRPortPrototype();
	}
	
	public void assertInstanceOfDataReceivedEventData(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, DataReceivedEventData.class);
	}
	
	/**
	 * A plain type test with no assertion, which gives false for null.
	 */
	public boolean isInstanceOfDataReceivedEventData(Object object) {
		return object instanceof DataReceivedEventData;
	}	
}
