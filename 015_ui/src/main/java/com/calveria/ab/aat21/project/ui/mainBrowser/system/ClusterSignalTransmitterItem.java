/*
 * Labels a cluster signal transmitter node with the text UiUtil gives its ECU communication port,
 * the same label port nodes use, and gives it a fixed element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignalTransmitter;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents    = { "default" },
      extendedClasses = ClusterSignalTransmitter.class)
/**
 * The class which provides the functionalities to manipulate the ClusterSignalTransmitter (extended to ClusterSignalTransmitterItem) elements.
 */
public class ClusterSignalTransmitterItem extends AbstractItem
{
    /**
     * The ID of this class.
     */
    public static final String ID
        = "com.calveria.ab.aat21.ui.mainBrowser.system.ClusterSignalTransmitterItem";

    /**
     * Constructor.
     */
    public ClusterSignalTransmitterItem()
    {
        super();
    }

    @Override
    public String getText(Object o)
    {
        if (o instanceof ClusterSignalTransmitter)
        {
            ClusterSignalTransmitter cst = (ClusterSignalTransmitter) o;
            // Both the communication-port wrapper and its port instance must be set before a label
            // can be produced.
            if (cst.getCommunicationPort() != null && cst.getCommunicationPort().getEcuCommunicationPortInstance() != null)
            {
                return UiUtil.getText(cst.getCommunicationPort().getEcuCommunicationPortInstance());
            }
        }

        // The result is null when the object is not a transmitter or is missing either link.
        return null;
    }

    @Override
    public String getImageName(Object element)
    {
        return "/icons/full/obj16/trelement.gif";
    }
}
