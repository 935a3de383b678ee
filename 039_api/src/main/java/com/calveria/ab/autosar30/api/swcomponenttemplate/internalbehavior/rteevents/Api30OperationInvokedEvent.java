package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiOperationInvokedEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor for AUTOSAR 3.x OperationInvokedEvent objects; the RTEEvent getters come from the
 * superclass.
 */
public class Api30OperationInvokedEvent extends Api30RTEEvent implements IApiOperationInvokedEvent {

	public EObject getOperation(final EObject opInvokedEvt) {
		// If the assertion lets null through, the cast still succeeds and the getter call below
		// throws NullPointerException.
		assertInstanceOfOperationInvokedEvent(opInvokedEvt);
		final OperationInvokedEvent cast = (OperationInvokedEvent) opInvokedEvt;
		return cast.getOperation();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////

	/**
	 * @param object
	 * @throws RuntimeException if argument object is neither <code>null</code> nor a OperationInvokedEvent
	 */
	public void assertInstanceOfOperationInvokedEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, OperationInvokedEvent.class);
	}

	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of OperationInvokedEvent
	 */
	public boolean isInstanceOfOperationInvokedEvent(Object object) {
		// Same result as instanceof; null gives false.
		return OperationInvokedEvent.class.isInstance(object);
	}
	
}
