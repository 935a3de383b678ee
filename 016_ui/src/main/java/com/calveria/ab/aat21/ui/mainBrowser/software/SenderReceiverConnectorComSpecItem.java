/*
 * Labels every SenderReceiverConnectorComSpec node with that fixed type name instead of per-object
 * text, while other objects get the superclass label.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.communication.SenderReceiverConnectorComSpec;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SenderReceiverConnectorComSpecItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        if (object instanceof SenderReceiverConnectorComSpec) {
            return "SenderReceiverConnectorComSpec";
        }
        return super.getText(object);
    }
}
