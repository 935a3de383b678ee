/*
 * Extends the port interface adapter with the parts specific to a client-server interface: its
 * operations and its possible application errors. Both array getters check the argument with
 * assertInstanceOfClientServerInterface before casting. Each then copies the model's list into a
 * fresh EObject array. getTypeClass_ClientServerInterface and the instance test let callers filter
 * by type without casting anything themselves.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface;

import autosar3x.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiClientServerInterface;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Inherits getIsService and the port interface type helpers from Api30PortInterface, and does not
 * override them.
 */
public class Api30ClientServerInterface extends Api30PortInterface implements IApiClientServerInterface {

/**
 * Delegates to the shared utility to check against ClientServerInterface; the getters below run it
 * before casting.
 */
public void assertInstanceOfClientServerInterface(EObject eObject) {
	AutosarApiUtil.assertExpectedInstanceOf(eObject, ClientServerInterface.class);
}
public boolean isInstanceOfClientServerInterface(Object object) {
	return (object instanceof ClientServerInterface);
}

	/**
	 * Get the Operations aggregation.
	 * 
	 * @param clientServerInterface the current capsule
	 * @return an array of EObject representing client-server interface contents, 
	 * which are instances of operation prototypes.
	*/
	public EObject[] getOperations(EObject clientServerInterface) {
		assertInstanceOfClientServerInterface(clientServerInterface);
	// toArray fills a new array in list order, so edits to the returned array leave the model's
	// operations untouched; no operations gives an empty array.
	return ((ClientServerInterface)clientServerInterface).getOperations().toArray(new EObject[0]);
}
	/**
	 * Get the PossibleErrors aggregation.
	 * 
	 * @param clientServerInterface the current capsule
	 * @return an array of EObject representing client-server interface contents, 
	 * which are instances of application errors.
	*/
	public EObject[] getPossibleErrors(EObject clientServerInterface) {
		assertInstanceOfClientServerInterface(clientServerInterface);
	// Each call builds a new array, so two calls never return the same array object, even when the
	// list is unchanged.
	return ((ClientServerInterface)clientServerInterface).getPossibleErrors().toArray(new EObject[0]);
}

/**
 * Returns the model class itself, not an instance, for type-based filtering.
 */
public Class<ClientServerInterface> getTypeClass_ClientServerInterface() {
	return ClientServerInterface.class;
}
}
