/*
 * Adds a wake-up channel setter to the communication connector controller, passing the boxed
 * Boolean, null included, to the model.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexRayCommunicationConnector;

public class FlexRayCommunicationConnectorController extends CommunicationConnectorController {

	public void setWakeUpChannel(FlexRayCommunicationConnector current, Boolean value) {
		current.setWakeUpChannel(value);
	}
}
