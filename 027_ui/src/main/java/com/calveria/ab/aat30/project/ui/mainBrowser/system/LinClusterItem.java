/*
 * Tree node for LinCluster objects, built on CommunicationClusterItem. It adds one menu action
 * that calls createPhysicalChannel by name, and that action is enabled only while the cluster has
 * no physical channel.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;

import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

@Tree(parents = {"default"},
		extendedClasses = {LinCluster.class})
public class LinClusterItem extends CommunicationClusterItem {

	public static final String	ID	= "com.calveria.ab.aat30.ui.mainBrowser.system.LinClusterItem";

	/*************************************************************************************
	 * 
	 * getActions
	 * 
	 *************************************************************************************/
	@Override
	public List<IAction> getActions(Object object) {
		// Declared final so that the anonymous action below can read the cluster each time its
		// enablement is worked out again.
		final
		LinCluster linCluster = (LinCluster) object;
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(new AbstractDialogTreeItem.DelegatingAction(this, this.getClass().getName(), "createPhysicalChannel", "Create Physical Channel") {

			@Override
			public boolean updateSelection(IStructuredSelection selection) {
				boolean result = super.updateSelection(selection);
				// Once the cluster owns any physical channel, the action is disabled whatever the
				// superclass decided. With zero channels, the superclass result is returned
				// unchanged.
				if (linCluster.getPhysicalChannels().size() > 0) {
					return false;
				}
				return result;
			}
		});
		return actions;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/LinCluster.gif";
	}
}
