/*
 * Labels any SenderReceiverConnectorComSpec with the fixed type name; other objects get the base
 * class label.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.communication.SenderReceiverConnectorComSpec;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class SenderReceiverConnectorComSpecItem extends AbstractItem
{
    public String getText (Object object)
    {
        if (object instanceof SenderReceiverConnectorComSpec)
            return "SenderReceiverConnectorComSpec";
        else
            return super.getText (object);
    }
}
