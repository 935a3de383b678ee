/*
 * Reads an AUTOSAR 2.1 instance reference that locates the inner port of a delegation connector,
 * giving the connector, the component prototype and the port. Every getter checks the EObject type
 * inline through AutosarApiUtil, casts it and returns one reference, and nothing is kept between
 * calls.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref;

import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiDelegationConnectorPrototypeInnerPort;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21DelegationConnectorPrototypeInnerPort extends
		Api21ARObject implements IApiDelegationConnectorPrototypeInnerPort
{
	public void assertInstanceOfDelegationConnectorPrototypeInnerPort(EObject apiObjToAssert)
	{
		// Getters below do not call this method; they pass the same arguments to AutosarApiUtil
		// themselves.
		AutosarApiUtil.assertExpectedInstanceOf(
				apiObjToAssert, 
				DelegationConnectorPrototypeInnerPort.class);
	}
	/**
	 * @category map
	 */
	public EObject getComponentPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				DelegationConnectorPrototypeInnerPort.class);

		// Returns the stored component prototype reference without copying it.
		EObject retVal =
				((DelegationConnectorPrototypeInnerPort) apiObjSource).getComponentPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getDelegationConnectorPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				DelegationConnectorPrototypeInnerPort.class);

		// Returns the delegation connector this inner-port reference belongs to.
		EObject retVal =
				((DelegationConnectorPrototypeInnerPort) apiObjSource).getDelegationConnectorPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getPortPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				DelegationConnectorPrototypeInnerPort.class);

		// Same check and cast, reading the port reference.
		EObject retVal =
				((DelegationConnectorPrototypeInnerPort) apiObjSource).getPortPrototype();
		return retVal;
	}
}
