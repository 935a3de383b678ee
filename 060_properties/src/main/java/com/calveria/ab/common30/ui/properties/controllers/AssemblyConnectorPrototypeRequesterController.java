/*
 * Overloads getProviderComponent and getProviderPort for a requester instance reference. With this
 * argument type they return the names of the reference's own component prototype and its R-port,
 * read directly from the reference.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class AssemblyConnectorPrototypeRequesterController extends AssemblyConnectorPrototypeController {
	public String getProviderComponent(AssemblyConnectorPrototypeRequester currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getComponentPrototype());
	}

	public String getProviderPort(AssemblyConnectorPrototypeRequester currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getRPortPrototype());
	}
}
