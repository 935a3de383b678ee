package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignal;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Used for every ClusterSignal under the default parent. The receiver and transmitter categories
 * hang below it through its ID.
 */
@Tree(parents = { "default" },
      extendedClasses = ClusterSignal.class)
/**
 * The class which provides the functionalities to manipulate the ClusterSignals (extended to ClusterSignalClusterSignalsItem) elements.
 *
 */
public class ClusterSignalClusterSignalsItem extends AbstractItem
{
    /**
     * The ID of this class.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ClusterSignalClusterSignalsItem";

    /**
     * Constructor.
     */
    public ClusterSignalClusterSignalsItem()
    {
        super();
    }

    @Override
    public String getText(Object object)
    {
        // The label is the signal's short name.
        return ((ClusterSignal) object).getShortName();
    }

    @Override
    public String getImageName(Object element)
    {
        return "/icons/full/obj16/trelement.gif";
    }
}
