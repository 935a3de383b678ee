/*
 * Base adapter for port interface model objects. It gives IApiPortInterface callers the service
 * flag plus type helpers for PortInterface and its direct subtypes. The assertion guards the cast
 * in getIsService. getTypeClass_PortInterface hands out the model class itself, and
 * getInheritedTypes_PortInterface lists the child interface classes.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface;

import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiPortInterface;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class Api30PortInterface extends Api30ARElement implements IApiPortInterface {

public void assertInstanceOfPortInterface(EObject eObject) {
	AutosarApiUtil.assertExpectedInstanceOf(eObject, PortInterface.class);
}
public boolean isInstanceOfPortInterface(Object object) {
	return (object instanceof PortInterface);
}

public Class<PortInterface> getTypeClass_PortInterface() {
	// Returns the class object, not an instance, so callers can filter model objects by type.
	return PortInterface.class;
}

/**
 * isService is a boxed Boolean; null is reported as false, so the unboxing in the else branch
 * never meets null.
 */
public boolean getIsService(EObject portInterface) {
	assertInstanceOfPortInterface(portInterface);
// For example, an interface with isService set to true gives true, while one with the flag unset
// gives false.
if (((PortInterface)portInterface).getIsService() == null)
{	return false;}
else
{	return ((PortInterface)portInterface).getIsService();}
}

	/** 
	 * Get the direct children of the {@link PortInterface} API type.
	*/
	public List<Class<?>> getInheritedTypes_PortInterface() {
		// A new list is built on each call, so callers may modify it without affecting later
		// calls.
		List<Class<?>> inheritedTypes = new ArrayList<Class<?>>();
		// Order is fixed: calibration, client-server, then sender-receiver interfaces.
		inheritedTypes.add(CalprmInterface.class);
		inheritedTypes.add(ClientServerInterface.class);
		inheritedTypes.add(SenderReceiverInterface.class);
		return inheritedTypes;
	}
}
