/*
 * Reads and writes the timeout of a transmission acknowledgement request. The getter and setter
 * pass the value straight through, with no check or conversion.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;

public class TransmissionAcknowledgementRequestController extends ARObjectController {

public Double getTimeout(TransmissionAcknowledgementRequest currentTransmissionAcknowledgementRequest) {
	return currentTransmissionAcknowledgementRequest.getTimeout();
}

public void setTimeout(TransmissionAcknowledgementRequest currentTransmissionAcknowledgementRequest, Double value) {
	currentTransmissionAcknowledgementRequest.setTimeout(value);
}
}
