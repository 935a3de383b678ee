/*
 * Shows a physical channel only as its short name with the channel icon, adding no children or
 * actions of its own. It appears under a communication connector port and under forbidden or
 * permissible signal path constraints.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * One entry is a single parent class, and the two brace-enclosed chains differ only in their last
 * element, forbidden versus permissible signal path.
 */
@Tree(parents = {
    "com.calveria.ab.aat30.ui.mainBrowser.system.CommConnectorPortItem",
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem}",
    "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem}"
}, extendedClasses = PhysicalChannel.class)
public class PhysicalChannelSimpleItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PhysicalChannelSimpleItem";

    @Override
    public String getText(final Object object) {
        return ((PhysicalChannel) object).getShortName();
    }

    @Override
    public String getImageName(final Object element) {
        return "/icons/full/obj16/PhysicalChannel.gif";
    }

}
