package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

import autosar20.swcomponent.communication.ServerComSpec;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

/**
 * serverComSpec controller
 * &#064;generated
 */
public class ServerComSpecController extends PPortComSpecController {

	/**
	 * queueLength setter
	 * @generated
	 */
	public void setQueueLength(ServerComSpec currentServerComSpec, Integer value) {
		currentServerComSpec.setQueueLength(value);
	}

	/**
	 * operation getter
	 * @generated
	 */
	public String getOperation(ServerComSpec currentServerComSpec) {
		return IdentifiableUtil20.getRefName(currentServerComSpec.getOperation() == null ? null : currentServerComSpec.getOperation().getOperationPrototype());
	}

	/**
     * Get operation table visibility.
     * Override this method if you want to change visibility.
	 * @generated
     */
	public int getOperationVisibility(ServerComSpec currentServerComSpec) {
		return 2;
	}
}
