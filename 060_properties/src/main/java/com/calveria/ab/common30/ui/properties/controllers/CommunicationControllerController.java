package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;

/**
 * <!-- begin-user-doc -->Controller for communication controller.<!--
 * end-user-doc -->
 * 
 * @generated
 */
public class CommunicationControllerController extends IdentifiableController {

	/**
	 * @generated NOT
	 */
	public void setWakeUpByControllerSupported(CommunicationController currentController, Boolean value) {
		currentController.setWakeUpByControllerSupported(value);
	}

}
