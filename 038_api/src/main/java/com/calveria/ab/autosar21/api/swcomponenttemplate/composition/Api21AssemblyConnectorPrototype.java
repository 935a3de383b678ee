/*
 * Adapts an AUTOSAR 2.1 assembly connector model object to the version-neutral
 * IApiAssemblyConnectorPrototype interface. Callers pass a plain EObject, and each map method
 * first runs it through the assert method, then casts it and returns the provider or requester
 * reference as the model holds it. The class keeps no state and inherits its connector-level
 * behaviour from Api21ConnectorPrototype.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiAssemblyConnectorPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21AssemblyConnectorPrototype extends
		Api21ConnectorPrototype implements IApiAssemblyConnectorPrototype
{
	/**
	 * @category check
	 */
	public void assertInstanceOfAssemblyConnectorPrototype(EObject assemblyConnectorPrototypeToAssert)
	{
		AutosarApiUtil.assertExpectedInstanceOf(
				assemblyConnectorPrototypeToAssert,
				AssemblyConnectorPrototype.class);
	}

	/**
	 * @category map
	 */
	public EObject getProvider(EObject assemblyConnectorPrototypeSource)
	{
		// The type check comes before the cast, so the cast below only sees arguments that
		// AutosarApiUtil has already inspected.
		this.assertInstanceOfAssemblyConnectorPrototype(assemblyConnectorPrototypeSource);
		EObject retVal =
				((AssemblyConnectorPrototype) assemblyConnectorPrototypeSource).getProvider();
		return retVal;
	}

	/**
	 * @category map
	 */
	public EObject getRequester(EObject assemblyConnectorPrototypeSource)
	{
		this.assertInstanceOfAssemblyConnectorPrototype(assemblyConnectorPrototypeSource);
		
		// Same check-then-cast route as getProvider, reading the requester side instead.
		EObject retVal =
				((AssemblyConnectorPrototype) assemblyConnectorPrototypeSource).getRequester();
		return retVal;
	}

	/**
	 * @category check
	 */
	public boolean isInstanceOfAssemblyConnectorPrototype(Object obj)
	{
		// A null argument yields false, because instanceof is false for null.
		boolean retval = obj instanceof AssemblyConnectorPrototype;
		return retval;
	}
}
