/*
 * Reads the operation referenced by an operation-invoked event passed in as a plain EObject, next
 * to the inherited RTE event accessors. The getter asserts the type and then casts, so the
 * assertion must stay ahead of the cast.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiOperationInvokedEvent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21OperationInvokedEvent extends Api21RTEEvent implements
		IApiOperationInvokedEvent {

	public EObject getOperation(EObject opInvokedEvt) {
		assertInstanceOfOperationInvokedEvent(opInvokedEvt);
		return ((OperationInvokedEvent)opInvokedEvt).getOperation();
	}
	
	public void assertInstanceOfOperationInvokedEvent(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, OperationInvokedEvent.class);
	}
	
	public boolean isInstanceOfOperationInvokedEvent(Object object) {
		// Returns false for null, as Class.isInstance does.
		return OperationInvokedEvent.class.isInstance(object);
	}
}
