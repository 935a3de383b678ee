/*
 * Tree item for CAN clusters. It sorts its children alphabetically and shows the CAN cluster icon.
 * Its only action, Create Physical Channel, is offered only while the cluster has no physical
 * channel.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;

import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

@Tree(parents = { "default" }, extendedClasses = { CanCluster.class })
public class CanClusterItem extends CommunicationClusterItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CanClusterItem";

	@Override
	public boolean isSortedAlphabetically() {
		return true;
	}

	@Override
	public List<IAction> getActions(Object object) {
		final CanCluster canCluster = (CanCluster) object;

		List<IAction> actions = new ArrayList<IAction>();
		actions.add(new AbstractDialogTreeItem.DelegatingAction(this, getClass().getName(),
				"createPhysicalChannel", "Create Physical Channel") {
			@Override
			public boolean updateSelection(IStructuredSelection selection) {
				boolean result = super.updateSelection(selection);
				if (canCluster.getPhysicalChannels().size() > 0) {
					return false;
				} else {
					return result;
				}
			}
		});
		return actions;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CanCluster.gif";
	}
}
