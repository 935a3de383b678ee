/*
 * Reuses CommunicationClusterItem for a LinCluster but replaces its actions with a single "Create
 * Physical Channel" entry, which the "createPhysicalChannel" handler serves.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

public class LinClusterItem extends CommunicationClusterItem {

	@Override
	public List<IAction> getActions(Object object) {
		final LinCluster linCluster = (LinCluster) object;

		List<IAction> actions = new ArrayList<IAction>();

		actions.add(new AbstractDialogTreeItem.DelegatingAction(getContextItemProvider().getJavaItemProvider(), getClass().getName(), "createPhysicalChannel", "Create Physical Channel") {
			@Override
			public boolean updateSelection(IStructuredSelection selection) {
				boolean result = super.updateSelection(selection);
				// The entry is disabled once the cluster has any physical channel, so this menu
				// can create only the first one. While the cluster has none, the inherited
				// selection result is kept.
				if (linCluster.getPhysicalChannels().size() > 0) {
					return false;
				}
				return result;
			}
		});
		return actions;
	}
}
