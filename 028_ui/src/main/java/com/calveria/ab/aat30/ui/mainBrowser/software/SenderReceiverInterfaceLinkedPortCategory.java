/*
 * Lists every port prototype linked to a given port interface: P-ports whose provided interface
 * equals it, then R-ports whose required interface equals it, both found through
 * ARPackageUtil.getAllElements. Before searching, it inspects the current call stack, and when
 * ContextItemProvider.getChildren appears at least twice, it returns a one-element list holding
 * null and skips the model search.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SenderReceiverInterfaceLinkedPortCategory extends AbstractItem {

    public Collection<?> getChildren(Object portInterfaceObject) {
        // count records how many stack frames are ContextItemProvider.getChildren.
        int count = 0;
        List<ARObject> result = new ArrayList<ARObject>();
        // when called from a nested ContextItemProvider.getChildren, return a single placeholder child
        for (final StackTraceElement ste: new RuntimeException().getStackTrace()) {
            if (ste.getMethodName().equals("getChildren")
                    && ste.getClassName().equals("com.calveria.emf.extras.treeviewer.ContextItemProvider")) {
                // With one such frame, count reaches 1 and the search goes on; a second frame
                // makes it 2, and the method returns [null] at once.
                if (++count >= 2) {
                    result.add(null);
                    return result;
                }
            }
        }
        PortInterface senderReceiverInterface = (PortInterface) portInterfaceObject;
        for (PPortPrototype pport: ARPackageUtil.getAllElements(senderReceiverInterface, PPortPrototype.class)) {
            // The null check keeps equals from being called on a port that has no provided
            // interface.
            if (pport.getProvidedInterface() != null) {
                if (pport.getProvidedInterface().equals(portInterfaceObject)) {
                    result.add(pport);
                }
            }
        }
        // R-ports are appended after all P-ports, so the children are grouped by port kind.
        for (RPortPrototype rport: ARPackageUtil.getAllElements(senderReceiverInterface, RPortPrototype.class)) {
            if (rport.getRequiredInterface() != null) {
                if (rport.getRequiredInterface().equals(portInterfaceObject)) {
                    result.add(rport);
                }
            }
        }
        return result;
    }
}
