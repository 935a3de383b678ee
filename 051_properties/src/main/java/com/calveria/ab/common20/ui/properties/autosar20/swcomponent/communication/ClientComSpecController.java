package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

import autosar20.swcomponent.communication.ClientComSpec;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

/**
 * clientComSpec controller
 * &#064;generated
 */
public class ClientComSpecController extends RPortComSpecController {

	/**
	 * operation getter
	 * @generated
	 */
	public String getOperation(ClientComSpec currentClientComSpec) {
		return currentClientComSpec.getOperation() == null? "?": IdentifiableUtil20.getRefName(currentClientComSpec.getOperation().getOperationPrototype());
	}

	/**
     * Get operation table visibility.
     * Override this method if you want to change visibility.
	 * @generated
     */
	public int getOperationVisibility(ClientComSpec currentClientComSpec) {
		return 2;
	}
}
