package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiDataReceivedEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor for AUTOSAR 3.x DataReceivedEvent objects; the RTEEvent getters come from the
 * superclass.
 */
public class Api30DataReceivedEvent extends Api30RTEEvent implements IApiDataReceivedEvent {

	/**
	 * Returns the referenced data as a plain EObject, so callers need no autosar3x type.
	 */
	public EObject getData(final EObject dataReceivedEvt) {
		// Checked before the cast so a wrong type fails in the helper, not with a
		// ClassCastException.
		assertInstanceOfDataReceivedEvent(dataReceivedEvt);
		final DataReceivedEvent cast = (DataReceivedEvent) dataReceivedEvt;
		return cast.getData();
	}
	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * @param eObject
	 * @throws RuntimeException if argument eObject is not an instance of DataReceivedEvent
	 */
	public void assertInstanceOfDataReceivedEvent(final EObject eObject) {
		AutosarApiUtil.assertExpectedInstanceOf(eObject, DataReceivedEvent.class);
	}
	
	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of DataReceivedEvent
	 */
	public boolean isInstanceOfDataReceivedEvent(Object object) {
		return object instanceof DataReceivedEvent;
	}

}
