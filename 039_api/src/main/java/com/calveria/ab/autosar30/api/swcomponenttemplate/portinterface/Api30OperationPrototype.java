/*
 * Reads the contents of an OperationPrototype model object through IApiOperationPrototype: its
 * argument prototypes, its own possible errors, and the client-server interface it belongs to.
 * Every getter first calls assertInstanceOfOperationPrototype, which delegates to AutosarApiUtil,
 * and then casts. The list-valued parts are copied into fresh EObject arrays, and the interface
 * reference is returned as stored. Api30ClientServerInterface.getOperations goes the other way,
 * from an interface down to these operations.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface;

import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiOperationPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api30OperationPrototype extends Api30Identifiable implements IApiOperationPrototype {

	/**
	 * Get the Arguments aggregation.
	 * 
	 * @param operationPrototype the current capsule
	 * @return an array of EObject representing data prototypes, which are 
	 * instances of argument prototypes
	*/
	public EObject[] getArguments(EObject operationPrototype) {
		// The type check comes first; the cast on the next line relies on it.
		assertInstanceOfOperationPrototype(operationPrototype);
	// New array in list order; an operation without arguments gives an empty array.
	return ((OperationPrototype)operationPrototype).getArguments().toArray(new EObject[0]);
}

/**
 * Navigates from the operation back to its client-server interface.
 */
public EObject getClientServerInterface(EObject operationPrototype) {
	assertInstanceOfOperationPrototype(operationPrototype);
	// This uses the model's typed reference rather than eContainer, unlike the instance-reference
	// adapters in the dataelements package.
	return ((OperationPrototype)operationPrototype).getClientServerInterface();
}

	/**
	 * Get the PossibleErrors aggregation.
	 * 
	 * @param operationPrototype the current capsule
	 * @return an array of EObject representing operation prototype contents, 
	 * which are instances of application errors.
	*/
	public EObject[] getPossibleErrors(EObject operationPrototype) {
		assertInstanceOfOperationPrototype(operationPrototype);
	// Errors declared on this operation only, separate from the interface-level list returned by
	// Api30ClientServerInterface.getPossibleErrors.
	return ((OperationPrototype)operationPrototype).getPossibleErrors().toArray(new EObject[0]);
}

public void assertInstanceOfOperationPrototype(EObject object) {
	AutosarApiUtil.assertExpectedInstanceOf(object, OperationPrototype.class);
}
public boolean isInstanceOfOperationPrototype(Object object) {
	// Returns false for null and never throws, so it can guard calls to the getters above.
	return (object instanceof OperationPrototype);
}
}
