/*
 * Gives the version-neutral connector interface access to an AUTOSAR 2.1 connector prototype and
 * serves as the base that the assembly and delegation connector wrappers extend. Its one map
 * method checks the argument, casts it and returns the owning composition type reference.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.composition;

import autosar21.swcomponent.composition.ConnectorPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiConnectorPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21ConnectorPrototype extends Api21Identifiable implements
		IApiConnectorPrototype
{
	/**
	 * @category check
	 */
	public void assertInstanceOfConnectorPrototype(EObject connectorPrototypeToAssert)
	{
		AutosarApiUtil.assertExpectedInstanceOf(connectorPrototypeToAssert,
				ConnectorPrototype.class);
	}

	/**
	 * @category map
	 */
	public EObject getCompositionType(EObject connectorPrototypeSource)
	{
		this.assertInstanceOfConnectorPrototype(connectorPrototypeSource);
		// Api21AssemblyConnectorPrototype and Api21DelegationConnectorPrototype inherit this
		// method unchanged.
		EObject retVal =
				((ConnectorPrototype) connectorPrototypeSource).getCompositionType();
		return retVal;
	}

	/**
	 * @category check
	 */
	public boolean isInstanceOfConnectorPrototype(Object obj)
	{
		// Returns false for null.
		boolean retval = obj instanceof ConnectorPrototype;
		return retval;
	}
}
