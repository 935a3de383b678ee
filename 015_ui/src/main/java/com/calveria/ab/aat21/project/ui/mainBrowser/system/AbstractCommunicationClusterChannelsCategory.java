/*
 * Lists the physical channels of a CommunicationCluster as a "Channels" node beneath each cluster
 * item and offers a create action. Creation is delegated to PhysicalChannel_ExtendedApi, and the
 * result is revealed in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.PhysicalChannel;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents={AbstractCommunicationClusterCommClustersItem.ID})
public class AbstractCommunicationClusterChannelsCategory extends AbstractItem {
    public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractCommunicationClusterChannelsCategory";
    
    // The cast requires a CommunicationCluster; the returned list is the cluster's own physical
    // channel list.
    public Collection<?> getChildren(Object abstractCommunicationClusterObject) {
        CommunicationCluster abstractCommunicationCluster = (CommunicationCluster) abstractCommunicationClusterObject;
        
        return abstractCommunicationCluster.getPhysicalChannels();
    }
    
    public List<IAction> getActions(Object abstractCommunicationClusterObject) {
        return Arrays.asList(action("Create Physical Channel", "createPhysicalChannel" ));
    }
    
    // The new channel comes from PhysicalChannel_ExtendedApi.createPhysicalChannel, given the
    // cluster and this item. This method only shows the returned channel in the view.
    public void createPhysicalChannel(CommunicationCluster currentAbstractCommunicationCluster) throws OperationCanceledException {
        PhysicalChannel newPhysicalChannel = PhysicalChannel_ExtendedApi.createPhysicalChannel(currentAbstractCommunicationCluster, this);
        
        showObjectsInView(Collections.singleton(newPhysicalChannel));
    }
    
    public String getImageName(final Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    public String getText(final Object element) {
        return "Channels";
    }
}
