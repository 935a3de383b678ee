/*
 * Exposes the timeout of a transmission acknowledgement request to the property form through a
 * getter and a setter that pass the value straight to and from the model, with no check on null or
 * sign.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class TransmissionAcknowledgementRequestController extends ARObjectController {

  public TransmissionAcknowledgementRequestController() {
    super();

  }

  public Double getTimeout(TransmissionAcknowledgementRequest currentTransmissionAcknowledgementRequest) {
    return currentTransmissionAcknowledgementRequest.getTimeout();
  }

  public void setTimeout(TransmissionAcknowledgementRequest currentTransmissionAcknowledgementRequest, Double value) {
    currentTransmissionAcknowledgementRequest.setTimeout(value);
  }

}
