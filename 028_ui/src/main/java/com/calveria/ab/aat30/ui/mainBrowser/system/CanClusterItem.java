package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Tree browser item related to the CanCluster model object.
 */
public class CanClusterItem extends CommunicationClusterItem {

	/**
	 * Gives the list of the actions that can be called on a CanCluster
	 * model object.
	 * 
	 * @param object A CanCluster model object
	 */
	@Override
	public List<IAction> getActions(Object object) {
		// The object must be a CanCluster; the anonymous action reads it later when the selection
		// changes.
		final CanCluster canCluster = (CanCluster) object;
		List<IAction> actions = new ArrayList<IAction>();

		actions.add(new AbstractDialogTreeItem.DelegatingAction(getContextItemProvider().getJavaItemProvider(), getClass().getName(), "createPhysicalChannel", "Create Physical Channel") { //$NON-NLS-1$ //$NON-NLS-2$
			@Override
			public boolean updateSelection(IStructuredSelection selection) {
				boolean result = super.updateSelection(selection);
				if (canCluster.getPhysicalChannels().size() > 0) {
					return false;
				}
				return result;
			}
		});

		return actions;
	}
}
