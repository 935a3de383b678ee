/*
 * Overloads the provider getters for the provider instance reference itself. With this argument
 * they read the component prototype and P-port straight from the reference rather than through an
 * enclosing connector.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class AssemblyConnectorPrototypeProviderController extends AssemblyConnectorPrototypeController {
	public String getProviderComponent(AssemblyConnectorPrototypeProvider currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getComponentPrototype());
	}

	public String getProviderPort(AssemblyConnectorPrototypeProvider currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getPPortPrototype());
	}
}
