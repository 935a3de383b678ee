/*
 * Gives each ResourceConsumption its tree label and icon, and owns the ID under which the
 * categories for execution times, heap usages, object file sections and per instance memory sizes
 * hang.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.resources.ResourceConsumption;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * label provider for {@link ResourceConsumption}
 *
 */
@Tree(parents="default", extendedClasses=ResourceConsumption.class)
public class ResourceConsumptionItem extends AbstractItem {
    /**
     * Named in the parents attribute of every category class in this package, so a change here
     * must be matched there.
     */
    public static final String ID="com.calveria.ab.aat21.ui.mainBrowser.software.ResourceConsumptionItem";

    /**
     * Cast without a check; the label is the consumption's short name.
     */
    @Override
    public String getText(Object o) {
        return ((ResourceConsumption)o).getShortName();
    }
    
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/ResourceConsumption.gif";
    }
}
