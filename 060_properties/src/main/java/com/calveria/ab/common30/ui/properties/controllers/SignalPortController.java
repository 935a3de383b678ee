/*
 * Adds to the inherited comm-connector port controls a setter that writes a timeout value, null
 * included, unchanged to the SignalPort.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;

public class SignalPortController extends CommConnectorPortController {
	
	public void setTimeout(SignalPort current, Double value) {
		current.setTimeout(value);
	}
	
}
