/*
 * Lists the ports typed by a port interface. It takes every provided port whose provided interface
 * equals it, then every required port whose required interface equals it, both found among all
 * elements ARPackageUtil reaches from the interface. Before that, a stack-trace check cuts off
 * nesting so the tree does not expand without end.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SenderReceiverInterfaceLinkedPortCategory extends AbstractItem {

    @Override
    public Collection<?> getChildren(Object portInterfaceObject) {
        int count = 0;
        List<ARObject> result = new ArrayList<>();
        // Stop the tree from expanding recursively: when already nested twice inside the
        // context item provider, return a single placeholder child instead of the ports.
        for (StackTraceElement ste : new RuntimeException().getStackTrace()) {
            if (ste.getMethodName().equals("getChildren")
                    && ste.getClassName().equals("com.calveria.emf.extras.treeviewer.ContextItemProvider")) {
                // The first matching frame only raises count to 1; at the second, the result is a
                // one-element list holding null.
                if (++count >= 2) {
                    result.add(null);
                    return result;
                }
            }
        }
        PortInterface senderReceiverInterface = (PortInterface) portInterfaceObject;

        for (PPortPrototype pport : ARPackageUtil.getAllElements(senderReceiverInterface, PPortPrototype.class)) {
            // Ports without an interface are skipped rather than compared.
            if (pport.getProvidedInterface() != null) {
                if (pport.getProvidedInterface().equals(portInterfaceObject)) {
                    result.add(pport);
                }
            }
        }

        // Required ports are appended after all provided ports.
        for (RPortPrototype rport : ARPackageUtil.getAllElements(senderReceiverInterface, RPortPrototype.class)) {
            if (rport.getRequiredInterface() != null) {
                if (rport.getRequiredInterface().equals(portInterfaceObject)) {
                    result.add(rport);
                }
            }
        }

        return result;
    }

}
