package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class PinHWConnectionController extends ARObjectController {

	/**
	 * The first connected pin counts as the source. With an empty pin list, an empty string is
	 * returned.
	 */
	public String getSourcePin(PinHWConnection currentPinHWConnection) {
		if (currentPinHWConnection.getConnectedPins().isEmpty()) {
			return "";
		}
		return IdentifiableUtil30.getRefName(currentPinHWConnection.getConnectedPins().get(0));
	}

	/**
	 * The last pin counts as the target, so a connection with a single pin reports that pin as
	 * both source and target.
	 */
	public String getTargetPin(PinHWConnection currentPinHWConnection) {
		if (currentPinHWConnection.getConnectedPins().isEmpty()) {
			return "";
		}
		return IdentifiableUtil30.getRefName(currentPinHWConnection.getConnectedPins()
				.get(currentPinHWConnection.getConnectedPins().size() - 1));
	}

}
