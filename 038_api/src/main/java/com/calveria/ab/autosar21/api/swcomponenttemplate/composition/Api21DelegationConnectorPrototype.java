/*
 * Adds the inner and outer port references of an AUTOSAR 2.1 delegation connector on top of the
 * connector base class. The two getters cast the incoming EObject directly. The separate check and
 * assert methods let a caller verify the type first.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition;

import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiDelegationConnectorPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21DelegationConnectorPrototype extends
		Api21ConnectorPrototype implements
		IApiDelegationConnectorPrototype
{
	/**
	 * @category map
	 */
	public EObject getInnerPort(EObject delegationConnectorPrototypeSource)
	{
		// Callers must pass a DelegationConnectorPrototype, because the cast is the only type
		// check here. Any other type throws ClassCastException, and null throws
		// NullPointerException at the getter call.
		EObject retVal =
				((DelegationConnectorPrototype) delegationConnectorPrototypeSource).getInnerPort();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getOuterPort(EObject delegationConnectorPrototypeSource)
	{
		// Same precondition as getInnerPort.
		EObject retVal =
				((DelegationConnectorPrototype) delegationConnectorPrototypeSource).getOuterPort();
		return retVal;
	}

	/**
	 * @category check
	 */
	public boolean isInstanceOfDelegationConnectorPrototype(EObject delegationConnectorPrototypeSource)
	{
		// Returns false for null.
		boolean retval = delegationConnectorPrototypeSource instanceof DelegationConnectorPrototype;
		return retval;
	}
	/**
	 * @category check
	 */
	public void assertInstanceOfDelegationConnectorPrototype(EObject caObject)
	{
		AutosarApiUtil.assertExpectedInstanceOf(caObject, DelegationConnectorPrototype.class);
	}
}
