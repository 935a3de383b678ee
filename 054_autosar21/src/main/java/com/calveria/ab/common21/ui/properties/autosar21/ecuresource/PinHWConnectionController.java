package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class PinHWConnectionController extends ARObjectController {

	public PinHWConnectionController() {
		super();
	}

    /**
     * The source is the first connected pin and the target is the last. With one pin both return
     * it, and an empty list gives an empty string.
     */
    public String getSourcePin(PinHWConnection currentPinHWConnection) {
        if (currentPinHWConnection.getConnectedPins().isEmpty()) {
            return "";
        }
        return IdentifiableUtil21.getRefName(currentPinHWConnection.getConnectedPins().get(0));
    }
    
    public String getTargetPin(PinHWConnection currentPinHWConnection) {
        if (currentPinHWConnection.getConnectedPins().isEmpty()) {
            return "";
        }
        return IdentifiableUtil21.getRefName(currentPinHWConnection.getConnectedPins().get(currentPinHWConnection.getConnectedPins().size() - 1));
    }
}
