/*
 * Exposes AUTOSAR 3.x OperationInvokedEventOperation objects, handed in as EObject, through
 * IApiOperationInvokedEventOperation, with no base class. Both accessors check the argument with
 * assertInstanceOfOperationInvokedEventOperation, then cast it and return either the operation
 * prototype or the PPortPrototype. The isInstanceOf method lets callers test the type without
 * going through the assertion.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.OperationInvokedEventOperation;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiOperationInvokedEventOperation;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30OperationInvokedEventOperation implements IApiOperationInvokedEventOperation {

	public EObject getOperationPrototype(final EObject opInvokedEvtOp) {
		// The assertion runs before the cast, so the cast is reached only for arguments that pass
		// the shared check.
		assertInstanceOfOperationInvokedEventOperation(opInvokedEvtOp);
		final OperationInvokedEventOperation cast = (OperationInvokedEventOperation) opInvokedEvtOp;
		return cast.getOperationPrototype();
	}

	public EObject getPPortPrototype(final EObject opInvokedEvtOp) {
		assertInstanceOfOperationInvokedEventOperation(opInvokedEvtOp);
		final OperationInvokedEventOperation cast = (OperationInvokedEventOperation) opInvokedEvtOp;
		return cast.getPPortPrototype();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Assertions
	///////////////////////////////////////////////////////////////////////////

	/**
	 * @param object
	 * @throws RuntimeException if argument object is neither <code>null</code> nor a OperationInvokedEventOperation
	 */
	public void assertInstanceOfOperationInvokedEventOperation(EObject object) {
		// Delegates the type test to the shared AutosarApiUtil helper, the same one the other
		// wrappers shown here use.
		AutosarApiUtil.assertExpectedInstanceOf(object, OperationInvokedEventOperation.class);
	}

	/**
	 * @param object any object, possibly <code>null</code>
	 * @return true if object is not <code>null</code> and is an instance of OperationInvokedEventOperation
	 */
	public boolean isInstanceOfOperationInvokedEventOperation(Object object) {
		// A null argument yields false here.
		return object instanceof OperationInvokedEventOperation;
	}
	
}
