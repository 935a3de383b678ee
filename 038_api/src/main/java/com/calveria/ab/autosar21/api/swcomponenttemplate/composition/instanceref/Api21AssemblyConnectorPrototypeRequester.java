/*
 * Reads an AUTOSAR 2.1 instance reference for the requesting side of an assembly connector: the
 * connector, the component prototype and the required port. The three getters repeat the same
 * inline AutosarApiUtil type check, then cast and return one stored reference. No state is shared,
 * so the getters can be called in any order.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref;

import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiAssemblyConnectorPrototypeRequester;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21AssemblyConnectorPrototypeRequester extends
		Api21ARObject implements IApiAssemblyConnectorPrototypeRequester
{
	/**
	 * @category check
	 */
	public void assertInstanceOfAssemblyConnectorPrototypeRequester(EObject apiObjToAssert)
	{
		AutosarApiUtil.assertExpectedInstanceOf(
				apiObjToAssert, 
				AssemblyConnectorPrototypeRequester.class);
	}

	/**
	 * @category map
	 */
	public EObject getAssemblyConnectorPrototype(EObject apiObjSource)
	{
		// This check has the same effect as calling
		// assertInstanceOfAssemblyConnectorPrototypeRequester.
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				AssemblyConnectorPrototypeRequester.class);

		EObject retVal =
				((AssemblyConnectorPrototypeRequester) apiObjSource).getAssemblyConnectorPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getComponentPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				AssemblyConnectorPrototypeRequester.class);

		// Returns the component prototype reference as the model holds it.
		EObject retVal = 
				((AssemblyConnectorPrototypeRequester) apiObjSource).getComponentPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getRPortPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				AssemblyConnectorPrototypeRequester.class);

		// Same check and cast as the other getters, reading the required port reference.
		EObject retVal = 
				((AssemblyConnectorPrototypeRequester) apiObjSource).getRPortPrototype();
		return retVal;
	}
}
