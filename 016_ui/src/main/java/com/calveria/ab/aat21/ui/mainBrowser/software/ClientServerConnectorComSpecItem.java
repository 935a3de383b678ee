/*
 * Gives a ClientServerConnectorComSpec node the fixed label "ClientServerConnectorComSpec"
 * whatever its contents. Any other object keeps the label AbstractItem gives it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.communication.ClientServerConnectorComSpec;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ClientServerConnectorComSpecItem extends AbstractItem {
    @Override
    public String getText(Object object) {
        if (object instanceof ClientServerConnectorComSpec) {
            return "ClientServerConnectorComSpec";
        } else {
            return super.getText(object);
        }
    }
}
