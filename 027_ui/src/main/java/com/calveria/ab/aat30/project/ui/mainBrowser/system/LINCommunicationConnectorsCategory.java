/*
 * Lists the connectors of an ECU instance whose communication controller is a LIN controller,
 * keeping the connectors' stored order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINCommunicationConnectorsCategory extends AbstractItem {
    
    public Collection<?> getChildren(final Object object) {
    
        final EcuInstance ecui = (EcuInstance) object;
        final List<CommunicationConnector> result = new ArrayList<CommunicationConnector>();
        
        for (CommunicationConnector cc : ecui.getConnectors()) {
            // A connector with no controller fails the instanceof test and is left out, as are
            // connectors whose controllers are of other types.
            if (cc.getCommController() instanceof LinCommunicationController) {
                result.add(cc);
            }
        }
        return result;
    }
}
