/*
 * Reads an AUTOSAR 2.1 instance reference for the service side of a service connector, giving the
 * connector, the service component prototype and the port. Each getter performs the AutosarApiUtil
 * type check inline, casts and returns one stored reference. The class keeps no state, so the
 * getters may be called in any order.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref;

import autosar21.swcomponent.composition.instanceref.ServiceConnectorPrototypeServicePort;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiServiceConnectorPrototypeServicePort;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21ServiceConnectorPrototypeServicePort extends
		Api21ARObject implements IApiServiceConnectorPrototypeServicePort
{
	public void assertInstanceOfServiceConnectorPrototypeServicePort(EObject apiObjToAssert)
	{
		// Getters do not go through this method; each passes the same arguments to AutosarApiUtil
		// directly.
		AutosarApiUtil.assertExpectedInstanceOf(
				apiObjToAssert, 
				ServiceConnectorPrototypeServicePort.class);
	}
	/**
	 * @category map
	 */
	public EObject getServiceConnectorPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				ServiceConnectorPrototypeServicePort.class);

		// Returns the service connector reference as the model holds it.
		EObject retVal =
				((ServiceConnectorPrototypeServicePort) apiObjSource).getServiceConnectorPrototype();
		return retVal;
	}
	
	/**
	 * @category map
	 */
	public EObject getServiceComponentPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				ServiceConnectorPrototypeServicePort.class);

		// Same check and cast, reading the service component prototype reference.
		EObject retVal =
				((ServiceConnectorPrototypeServicePort) apiObjSource).getServiceComponentPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getPortPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				ServiceConnectorPrototypeServicePort.class);

		// Same check and cast, reading the port reference.
		EObject retVal =
				((ServiceConnectorPrototypeServicePort) apiObjSource).getPortPrototype();
		return retVal;
	}
}
