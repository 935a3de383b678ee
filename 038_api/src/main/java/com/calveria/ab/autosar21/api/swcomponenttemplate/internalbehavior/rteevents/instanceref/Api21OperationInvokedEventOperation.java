/*
 * Reads the operation prototype and P-port prototype of an operation-invoked-event instance
 * reference passed in as a plain EObject. It implements only its interface and inherits no other
 * accessors. Each getter asserts the type first, since the cast that follows would throw
 * ClassCastException for any other object.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import autosar21.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiOperationInvokedEventOperation;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21OperationInvokedEventOperation implements
		IApiOperationInvokedEventOperation {

	public EObject getOperationPrototype(EObject opInvokedEvtOp) {
		assertInstanceOfOperationInvokedEventOperation(opInvokedEvtOp);
		return ((OperationInvokedEventOperation)opInvokedEvtOp).getOperationPrototype();
	}
	
	public EObject getPPortPrototype(EObject opInvokedEvtOp) {
		assertInstanceOfOperationInvokedEventOperation(opInvokedEvtOp);
		return ((OperationInvokedEventOperation)opInvokedEvtOp).getPPortPrototype();
	}
	
	public void assertInstanceOfOperationInvokedEventOperation(EObject object) {
		AutosarApiUtil.assertExpectedInstanceOf(object, OperationInvokedEventOperation.class);
	}
	
	/**
	 * Returns false for null or any other type instead of running the assertion.
	 */
	public boolean isInstanceOfOperationInvokedEventOperation(Object object) {
		return object instanceof OperationInvokedEventOperation;
	}

}
