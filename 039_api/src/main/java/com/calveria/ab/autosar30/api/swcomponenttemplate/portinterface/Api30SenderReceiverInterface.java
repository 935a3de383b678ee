/*
 * Wraps the AUTOSAR 3.x SenderReceiverInterface model class behind the release-neutral
 * IApiSenderReceiverInterface, so callers can work with plain EObjects. Each getter first passes
 * its argument to assertInstanceOfSenderReceiverInterface, then casts it and turns one of its
 * lists into an array. isInstanceOfSenderReceiverInterface and
 * getTypeClass_SenderReceiverInterface let callers test or filter objects without naming the model
 * class.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface;

import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiSenderReceiverInterface;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Extends Api30PortInterface, so the port-interface check and getIsService also apply to these
 * objects.
 */
public class Api30SenderReceiverInterface extends Api30PortInterface implements IApiSenderReceiverInterface {

public void assertInstanceOfSenderReceiverInterface(EObject eObject) {
	AutosarApiUtil.assertExpectedInstanceOf(eObject, SenderReceiverInterface.class);
}
/**
 * Uses instanceof, so null gives false and any subclass of the model interface counts.
 */
public boolean isInstanceOfSenderReceiverInterface(Object object) {
	return (object instanceof SenderReceiverInterface);
}

	/**
	 * Get the DataElements aggregation.
	 * 
	 * @param senderReceiverInterface the current capsule
	 * @return an array of EObject representing sender receiver interface contents, 
	 * which are instances of data element prototypes.
	*/
	public EObject[] getDataElements(EObject senderReceiverInterface) {
		// Checked before the cast below, so a wrong argument reaches
		// AutosarApiUtil.assertExpectedInstanceOf first.
		assertInstanceOfSenderReceiverInterface(senderReceiverInterface);
	// New array in list order; edits to it leave the model untouched, and no data elements gives
	// an empty array.
	return ((SenderReceiverInterface)senderReceiverInterface).getDataElements().toArray(new EObject[0]);
}
	/**
	 * Get the ModeGroups aggregation.
	 * 
	 * @param senderReceiverInterface the current capsule
	 * @return an array of EObject representing sender receiver interface contents, 
	 * which are instances of mode declaration group prototypes.
	*/
	public EObject[] getModeGroups(EObject senderReceiverInterface) {
		assertInstanceOfSenderReceiverInterface(senderReceiverInterface);
	// Same copying rule as getDataElements; an interface without mode groups gives an empty array.
	return ((SenderReceiverInterface)senderReceiverInterface).getModeGroups().toArray(new EObject[0]);
}

/**
 * Returns the model class itself for type-based filtering.
 */
public Class<SenderReceiverInterface> getTypeClass_SenderReceiverInterface() {
	return SenderReceiverInterface.class;
}
}
