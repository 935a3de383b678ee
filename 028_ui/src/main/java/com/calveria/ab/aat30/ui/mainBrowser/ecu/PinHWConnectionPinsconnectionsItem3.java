/*
 * Builds the label of a pin connection from its first and last connected pins and their HW ports,
 * for example "P1 (A) - P7 (B)", returning "no pins" for an empty list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class PinHWConnectionPinsconnectionsItem3 extends AbstractItem {

    @Override
    public String getText(final Object object) {
        final PinHWConnection pinC = (PinHWConnection) object;
        if (pinC.getConnectedPins().isEmpty()) {
            return "no pins";
        } else {
            final HWPin firstPin = pinC.getConnectedPins().get(0);
            final HWPin lastPin = pinC.getConnectedPins().get(pinC.getConnectedPins().size() - 1);
            // Both end pins are expected to have an HW port, since getHWPort is used directly;
            // with a single pin the same text appears on both sides of the dash.
            return new StringBuilder(firstPin.getShortName()
                    + " "
                    + "("
                    + firstPin.getHWPort().getShortName()
                    + ")"
                    + " - "
                    + lastPin.getShortName()
                    + " "
                    + "("
                    + lastPin.getHWPort().getShortName()
                    + ")").toString();
        }
    }

}
