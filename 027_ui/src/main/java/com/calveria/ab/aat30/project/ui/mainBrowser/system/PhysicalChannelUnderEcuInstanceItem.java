/*
 * Shows a physical channel beneath an ECU instance node, labelled with its cluster name. Its
 * Disconnect action detaches that ECU instance from the channel through EcuInstance_ExtendedApi
 * and then refreshes the parent node.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.ECUInstanceItem", extendedClasses = PhysicalChannel.class)
public class PhysicalChannelUnderEcuInstanceItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.system.PhysicalChannelEcuInstanceItem";

    @Override
	public List<IAction> getActions(Object aUTOSARObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Disconnect", "disconnectEcuInstance"));
		return actions;
	}
	
    public void disconnectEcuInstance(final PhysicalChannel pc) {
    	// Acts only when the direct parent value is an EcuInstance; otherwise the action does
    	// nothing and refreshes nothing.
    	if (getParentValue(1) instanceof EcuInstance) {
    		EcuInstance ecuinst = (EcuInstance)getParentValue(1);
    		EcuInstance_ExtendedApi.disconnectFromPhysicalChannel(ecuinst,pc);
    		// Refreshing the parent removes this channel from the ECU instance's child list after
    		// the disconnect.
    		refreshParent();
    	}
    }

    @Override
    public String getText(Object object) {
        PhysicalChannel pc = (PhysicalChannel)object;

        // Channel name followed by the cluster name in brackets, for example "Ch_A (CAN1)", or
        // "Ch_A (?)" when the channel has no cluster.
        return pc.getShortName() + " ("
                    + (pc.getCommunicationCluster()==null?"?":pc.getCommunicationCluster().getShortName())
                    + ")";
    }

    @Override
    public String getImageName(Object object) {
        return "/icons/full/obj16/PhysicalChannel.gif";
    }


}
