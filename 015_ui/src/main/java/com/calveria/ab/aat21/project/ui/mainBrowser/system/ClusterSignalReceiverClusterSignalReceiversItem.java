/*
 * Labels a cluster signal receiver in the tree by listing the short names of the ECU communication
 * ports that its communication ports refer to, and gives it a fixed element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignalReceiver;
import autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" },
      extendedClasses = ClusterSignalReceiver.class)
public class ClusterSignalReceiverClusterSignalReceiversItem extends AbstractItem
{
    /**
     * The ID of this class.
     */
    public static final String ID
        = "com.calveria.ab.aat21.ui.mainBrowser.system.ClusterSignalReceiverClusterSignalReceiversItem";

    @Override
    public String getText(Object object)
    {
        ClusterSignalReceiver csr = (ClusterSignalReceiver) object;
        // Example: ports named P1 and P2 give "ClusterSignalReceiver (P1 P2 )", and no ports give
        // "ClusterSignalReceiver ()".
        String str = "ClusterSignalReceiver (";
        for (ClusterSignalReceiverCommunicationPort csrcp : csr.getCommunicationPorts())
        {
            str += csrcp.getEcuCommunicationPortInstance().getShortName() + " ";
        }
        str += ")";

        return str;
    }

    @Override
    public String getImageName(Object element)
    {
        return "/icons/full/obj16/trelement.gif";
    }
}
