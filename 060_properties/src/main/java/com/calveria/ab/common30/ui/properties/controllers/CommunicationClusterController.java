package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

/**
 * <!-- begin-user-doc -->Controller for communication cluster. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class CommunicationClusterController extends FibexElementController {

	/**
	 * @generated NOT
	 */
	public void setMaxFrameLength(CommunicationCluster current, Integer value) {
		current.setMaxFrameLength(value);
	}

	/**
	 * @generated NOT
	 */
	public void setNmNodeDetectionEnabled(CommunicationCluster current, Boolean value) {
		current.setNmNodeDetectionEnabled(value);
	}

	/**
	 * @generated NOT
	 */
	public void setNmNodeIdEnabled(CommunicationCluster current, Boolean value) {
		current.setNmNodeIdEnabled(value);
	}

	/**
	 * @generated NOT
	 */
	public void setNmRepeatMessageSupport(CommunicationCluster current, Boolean value) {
		current.setNmRepeatMessageSupport(value);
	}

	/**
	 * @generated NOT
	 */
	public void setProtocolName(CommunicationCluster current, String value) {
		current.setProtocolName(value);
	}

	/**
	 * @generated NOT
	 */
	public void setProtocolVersion(CommunicationCluster current, String value) {
		current.setProtocolVersion(value);
	}

	/**
	 * @generated NOT
	 */
	public void setSpeed(CommunicationCluster current, Integer value) {
		current.setSpeed(value);
	}

}
