package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.communication;

import autosar20.swcomponent.communication.ClientServerConnectorComSpec;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

/**
 * clientServerConnectorComSpec controller
 * &#064;generated
 */
public class ClientServerConnectorComSpecController extends
		ConnectorComSpecController {

	/**
	 * operation getter
	 * @generated
	 */
	public String getOperation(
			ClientServerConnectorComSpec currentClientServerConnectorComSpec) {
		return IdentifiableUtil20.getRefName(currentClientServerConnectorComSpec.getOperation() == null ? null : currentClientServerConnectorComSpec.getOperation().getOperationPrototype());
	}
}
