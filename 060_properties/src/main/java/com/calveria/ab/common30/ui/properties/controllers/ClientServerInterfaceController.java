package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.portinterface.ClientServerInterface;

/**
 * <!-- begin-user-doc -->Client server interface controller.<!--
 * end-user-doc -->
 * @generated
 */
public class ClientServerInterfaceController extends PortInterfaceController {

	/**
	 * @generated NOT
	 */
	public void setIsService(ClientServerInterface obj, Boolean value) {
		obj.setIsService(value);
	}

	/**
	 * @generated NOT
	 */
	public Boolean getIsService(ClientServerInterface obj) {
		return obj.getIsService();
	}

}
