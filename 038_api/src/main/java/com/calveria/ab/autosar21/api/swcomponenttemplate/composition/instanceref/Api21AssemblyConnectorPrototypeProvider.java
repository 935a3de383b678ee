/*
 * Reads an AUTOSAR 2.1 instance reference that points at the providing side of an assembly
 * connector: the connector, the component prototype and the provided port. Each getter repeats the
 * AutosarApiUtil type check inline rather than calling the class's own assert method, then casts
 * and returns one reference. No state is kept, so the getters can be called in any order.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref;

import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiAssemblyConnectorPrototypeProvider;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21AssemblyConnectorPrototypeProvider extends
		Api21ARObject implements IApiAssemblyConnectorPrototypeProvider
{
	
	/**
	 * @category check
	 */
	public void assertInstanceOfAssemblyConnectorPrototypeProvider(EObject apiObjToAssert)
	{
		AutosarApiUtil.assertExpectedInstanceOf(
				apiObjToAssert, 
				AssemblyConnectorPrototypeProvider.class);
	}

	/**
	 * @category map
	 */
	public EObject getAssemblyConnectorPrototype(EObject apiObjSource)
	{
		// The inline check passes the same arguments as
		// assertInstanceOfAssemblyConnectorPrototypeProvider and so has the same effect.
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				AssemblyConnectorPrototypeProvider.class);

		EObject retVal =
				((AssemblyConnectorPrototypeProvider) apiObjSource).getAssemblyConnectorPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getComponentPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				AssemblyConnectorPrototypeProvider.class);

		// Returns the model's component prototype reference as stored, without copying it.
		EObject retVal =
				((AssemblyConnectorPrototypeProvider) apiObjSource).getComponentPrototype();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getPPortPrototype(EObject apiObjSource)
	{
		AutosarApiUtil.assertExpectedInstanceOf(apiObjSource,
				AssemblyConnectorPrototypeProvider.class);

		// Same check and cast, reading the provided port reference.
		EObject retVal =
				((AssemblyConnectorPrototypeProvider) apiObjSource).getPPortPrototype();
		return retVal;
	}
}
