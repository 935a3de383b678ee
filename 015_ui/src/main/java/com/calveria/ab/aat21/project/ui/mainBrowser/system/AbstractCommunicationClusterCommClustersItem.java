/*
 * Labels CommunicationCluster nodes in the browser tree with their short names. It picks an image
 * key by concrete cluster type, and other categories use its ID as their parent.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.CANBus;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.FlexrayCluster;
import autosar21.system.topology.LINSubBus;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"}, extendedClasses=CommunicationCluster.class)
public class AbstractCommunicationClusterCommClustersItem extends AbstractItem {
    
    public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractCommunicationClusterCommClustersItem";

    @Override
    public String getText(final Object object) {
        return ((CommunicationCluster) object).getShortName();
    }

    // Returns bare keys for CANBus, FlexrayCluster and LINSubBus rather than icon paths. Any other
    // cluster type falls back to the inherited image lookup.
    @Override
    protected String getImageName(final Object obj) {
        if (obj instanceof CANBus) {
            return "CANBus";
        } else if (obj instanceof FlexrayCluster) {
            return "FlexrayCluster";
        } else if (obj instanceof LINSubBus) {
            return "LINSubBus";
        }

        return super.getImageName(obj);
    }
}
