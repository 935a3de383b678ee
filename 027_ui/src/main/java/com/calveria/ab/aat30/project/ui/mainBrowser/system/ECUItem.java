/*
 * Tree item for an ECU under an ECU mapping, labelled by its short name. Its children are the
 * ECU's connections, returned directly from the model without copying.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.ecuresource.ECU;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

/**
 * Registered only under EcuMappingItem's ID, with a priority of 100.
 */
@Tree(parents = EcuMappingItem.ID, extendedClasses = ECU.class, priority = 100)
public class ECUItem extends AbstractItem
{

    public final static String ID =
        "com.calveria.ab.aat30.ui.mainBrowser.system.ECUItem";

    public String getText(Object object)
    {
        return ((ECU) object).getShortName();
    }

    public Collection<?> getChildren(Object object)
    {
        ECU ecu = (ECU) object;
        return ecu.getConnections();
    }

    public String getImageName(
        Object element)
    {
        return "/icons/full/obj16/ECU.gif";
    }

}
