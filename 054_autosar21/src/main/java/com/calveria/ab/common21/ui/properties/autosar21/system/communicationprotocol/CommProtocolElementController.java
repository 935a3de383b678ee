/*
 * Exposes a direction setter for communication protocol elements that writes the given enum value
 * straight onto the element without checking it, while every other behaviour comes from
 * IdentifiableController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communicationprotocol;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolElementDirectionEnum;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class CommProtocolElementController extends IdentifiableController {



	public void setDirection(CommProtocolElement currentCommProtocolElement, CommProtocolElementDirectionEnum value) {
		currentCommProtocolElement.setDirection(value);
	}
}
