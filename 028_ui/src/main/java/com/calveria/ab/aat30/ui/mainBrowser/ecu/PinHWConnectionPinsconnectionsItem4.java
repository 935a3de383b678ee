/*
 * Shows a pin connection as its first and last connected pins with their HW ports' short names in
 * parentheses, for example "P1 (A) - P7 (B)", or "no pins" when nothing is connected.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class PinHWConnectionPinsconnectionsItem4 extends AbstractItem {

    @Override
    public String getText(final Object object) {
        final PinHWConnection pinC = (PinHWConnection) object;
        if (pinC.getConnectedPins().isEmpty()) {
            return "no pins";
        } else {
            final HWPin firstPin = pinC.getConnectedPins().get(0);
            final HWPin lastPin = pinC.getConnectedPins().get(pinC.getConnectedPins().size() - 1);
            // Both end pins need an HW port, as getHWPort is read without a check; a one-pin list
            // yields that pin on both sides.
            return new StringBuilder(firstPin.getShortName()
                    + " "
                    + "("
                    + firstPin.getHWPort().getShortName()
                    + ")"
                    + " - "
                    + lastPin.getShortName()
                    + " "
                    + "("
                    + lastPin.getHWPort().getShortName() + ")").toString();
        }
    }

}
