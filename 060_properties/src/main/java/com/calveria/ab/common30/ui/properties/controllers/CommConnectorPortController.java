package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;

/**
 * <!-- begin-user-doc -->Controller for CommConnectorPort.<!-- end-user-doc -->
 * 
 * @generated
 */
public class CommConnectorPortController extends IdentifiableController {

	/**
	 * @generated NOT
	 */
	public void setCommunicationDirection(CommConnectorPort current, communicationDirectionType value) {
		current.setCommunicationDirection(value);
	}

}
