package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * <!-- begin-user-doc -->Controller for communication connector.<!--
 * end-user-doc -->
 * 
 * @generated
 */
public class CommunicationConnectorController extends IdentifiableController {

	/**
	 * @generated NOT
	 */
	public String getPhysicalChannel(CommunicationConnector currentConnector) {
		return IdentifiableUtil30.getRefName(currentConnector.getChannel());
	}

	/**
	 * @generated NOT
	 */
	public void setPhysicalChannel(CommunicationConnector currentConnector, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentConnector.setChannel(null);
		} else {
			PhysicalChannel value = getOrCreateObjectByReference(currentConnector, currentString, PhysicalChannel.class);
			if (value != null) {
				currentConnector.setChannel(value);
			}
		}
	}

	/**
	 * @generated NOT
	 */
	public IContentProposal[] getPhysicalChannelContentAssistProposals(CommunicationConnector currentConnector, String input, final int position) {
		return getTypeBasedContentProposals(currentConnector, currentConnector.getChannel(), input, position, true, PhysicalChannel.class);
	}

	/**
	 * @generated NOT
	 */
	public void physicalChannelInsertAction(CommunicationConnector currentConnector) {
		PhysicalChannel result = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentConnector, PhysicalChannel.class), "Physical Channels");
		if (result != null) {
			currentConnector.setChannel(result);
		}
	}

	/**
	 * @generated NOT
	 */
	public String getCommunicationController(CommunicationConnector currentConnector) {
		return IdentifiableUtil30.getRefName(currentConnector.getCommController());
	}

	/**
	 * @generated NOT
	 */
	public void setCommunicationController(CommunicationConnector currentConnector, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentConnector.setCommController(null);
		} else {
			CommunicationController value = getOrCreateObjectByReference(currentConnector, currentString, CommunicationController.class);
			if (value != null) {
				currentConnector.setCommController(value);
			}
		}
	}

	/**
	 * @generated NOT
	 */
	public IContentProposal[] getCommunicationControllerContentAssistProposals(CommunicationConnector currentConnector, String input, final int position) {
		return getListBasedContentProposal(currentConnector.getEcuInstance().getCommControllers());
	}

	/**
	 * @generated NOT
	 */
	public void communicationControllerInsertAction(CommunicationConnector currentConnector) {
		CommunicationController result = dialogUtil.inputfromlist(currentConnector.getEcuInstance().getCommControllers(), "Communication Controllers");
		if (result != null) {
			currentConnector.setCommController(result);
		}
	}

	/**
	 * @generated NOT
	 */
	public void setNmAddress(CommunicationConnector currentConnector, Integer value) {
		currentConnector.setNmAddress(value);
	}

	/**
	 * @generated NOT
	 */
	public void setTpAddress(CommunicationConnector currentConnector, Integer value) {
		currentConnector.setTpAddress(value);
	}

}
