/*
 * Reads the two ends of a delegation connector for display. Port list entry 0 supplies the
 * composition-type port. Entry 1 supplies the inner component prototype, through its first
 * context, and that prototype's port. Every getter except the composition-type one expects at
 * least two port entries.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.composition;

import autosar20.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

/**
 * Controller for element "DelegationConnectorPrototype".
 */
public class DelegationConnectorPrototypeController extends ConnectorPrototypeController {
	// Field "compositionType"
	public String getCompositionType(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
		return IdentifiableUtil20.getRefName(currentDelegationConnectorPrototype.getCompositionType());
	}

	// Field "compositionTypePort"
	public String getCompositionTypePort(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
		return IdentifiableUtil20.getRefName(currentDelegationConnectorPrototype.getPorts().get(0).getPortPrototype());
	}

	// Field "componentPrototype"
	public String getComponentPrototype(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
		// This needs port entry 1 to have at least one context, since only the first is read.
		return IdentifiableUtil20.getRefName(currentDelegationConnectorPrototype.getPorts().get(1).getContexts().get(0));
	}

	// Field "componentPrototypePort"
	public String getComponentPrototypePort(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
		return IdentifiableUtil20.getRefName(currentDelegationConnectorPrototype.getPorts().get(1).getPortPrototype());
	}
}
