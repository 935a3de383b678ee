/*
 * Folder node "Required Ports" registered through the same two parent entries as the provided-port
 * folder, but with priority 200. Its children are the requester ports on the mapped component
 * prototype's type whose required interface is a SenderReceiverInterface, kept in port order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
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
}, priority = 200)
public class MappingRequiredPortCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.MappingRequiredPortCategory";

    public Collection<?> getChildren(Object object) {
        SwCompToEcuMappingComponent current = (SwCompToEcuMappingComponent) object;
        List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
        // If either the target prototype or its type is missing, the method returns an empty list
        // instead of null.
        if (current.getTargetComponentPrototype()!=null && current.getTargetComponentPrototype().getType()!=null) {
            for (PortPrototype port : current.getTargetComponentPrototype().getType().getPorts()) {
                if (port instanceof RPortPrototype) {
                    RPortPrototype rport = (RPortPrototype) port;
                    // Example: ports R1 (sender-receiver), R2 (client-server) and P1 give [R1]. A
                    // requester port with no required interface fails the instanceof test and is
                    // dropped.
                    if (rport.getRequiredInterface() instanceof SenderReceiverInterface) {
                        rports.add(rport);
                    }
                }
            }
            return rports;
        }
        return rports;
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Required Ports";
    }

}
