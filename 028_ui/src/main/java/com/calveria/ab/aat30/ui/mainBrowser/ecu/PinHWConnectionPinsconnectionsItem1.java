/*
 * Labels a pin connection by its first and last connected pins, each followed by its HW port's
 * short name in parentheses, or "no pins" when the list is empty. A missing pin name or port is
 * shown as "?", so pin P1 on port A and pin P7 without a port give "P1 (A) - P7 (?)".
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class PinHWConnectionPinsconnectionsItem1 extends AbstractItem {

    @Override
    public String getText(final Object object) {
        final PinHWConnection pinC = (PinHWConnection) object;
        if (pinC.getConnectedPins().isEmpty()) {
            return "no pins";
        } else {
            // With a single pin, first and last are the same element, which gives "P1 (A) - P1
            // (A)".
            final HWPin firstPin = pinC.getConnectedPins().get(0);
            final HWPin lastPin = pinC.getConnectedPins().get(pinC.getConnectedPins().size() - 1);
            return new StringBuilder(((firstPin.getShortName() == null) ? "?" : firstPin.getShortName())
                    + " "
                    + "("
                    + ((firstPin.getHWPort() == null) ? "?" : firstPin.getHWPort().getShortName())
                    + ")"
                    + " - "
                    + ((lastPin.getShortName() == null) ? "?" : lastPin.getShortName())
                    + " "
                    + "("
                    + ((lastPin.getHWPort() == null) ? "?" : lastPin.getHWPort().getShortName()) + ")").toString();
        }
    }
}
