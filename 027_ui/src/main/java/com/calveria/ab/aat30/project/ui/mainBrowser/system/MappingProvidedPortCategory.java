/*
 * Folder node "Provided Ports" registered through two Tree parent entries, each ending in
 * SwCompToEcuMappingComponentItem, with priority 100. Its children are the provider ports on the
 * mapped component prototype's type whose provided interface is a SenderReceiverInterface. Ports
 * of any other kind, or with any other interface, are left out.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = {
        "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem}",
        "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem}"
}, priority = 100)
public class MappingProvidedPortCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.MappingProvidedPortCategory";

    public Collection<?> getChildren(Object object) {
        SwCompToEcuMappingComponent current = (SwCompToEcuMappingComponent) object;
        List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
        // The target prototype and its type must both be set. Otherwise the method returns an
        // empty list, never null.
        if (current.getTargetComponentPrototype() != null && current.getTargetComponentPrototype().getType() != null) {
            for (PortPrototype port : current.getTargetComponentPrototype().getType().getPorts()) {
                if (port instanceof PPortPrototype) {
                    PPortPrototype pport = (PPortPrototype) port;
                    // Example: a type with ports P1 (sender-receiver), P2 (client-server) and R1
                    // gives [P1]. A provider port with no interface set is skipped too, since
                    // instanceof is false for null.
                    if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
                        pports.add(pport);
                    }
                }
            }
            return pports;
        }
        return pports;
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Provided Ports";
    }

}
