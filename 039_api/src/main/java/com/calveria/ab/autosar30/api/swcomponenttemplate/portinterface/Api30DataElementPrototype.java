/*
 * Adapts DataElementPrototype model objects to IApiDataElementPrototype. On top of the data
 * prototype adapter it extends, it adds a queued flag and the owning sender-receiver interface.
 * Both readers assert the argument type through AutosarApiUtil before casting.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface;

import autosar3x.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiDataElementPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30DataPrototype;

import org.eclipse.emf.ecore.EObject;

public class Api30DataElementPrototype extends Api30DataPrototype implements IApiDataElementPrototype {

public void assertInstanceOfDataElementPrototype(EObject eObject) {
	// Both readers in this class call this before casting.
	AutosarApiUtil.assertExpectedInstanceOf(eObject, DataElementPrototype.class);
}
public boolean isInstanceOfDataElementPrototype(Object object) {
	return (object instanceof DataElementPrototype);
}

public boolean getIsQueued(EObject dataElementPrototype) {
	// For example, a prototype whose queued flag was never set reports false, the same as one
	// explicitly set to false.
	assertInstanceOfDataElementPrototype(dataElementPrototype);
// isQueued is a boxed Boolean that can be null; null is reported as false, so the unboxing in the
// else branch never meets null.
if (((DataElementPrototype)dataElementPrototype).getIsQueued() == null)
{	return false;}
else
{	return ((DataElementPrototype)dataElementPrototype).getIsQueued();}
}

/**
 * Returns the referenced interface as the model stores it, with no null defaulting.
 */
public EObject getSenderReceiverInterface(EObject dataElementPrototype) {
	assertInstanceOfDataElementPrototype(dataElementPrototype);
	return ((DataElementPrototype)dataElementPrototype).getSenderReceiverInterface();
}
}
