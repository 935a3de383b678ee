/*
 * Gives FlexrayCluster nodes their own icon and a context menu on top of the general communication
 * cluster node. The returned list holds only the Create Physical Channel action; the superclass's
 * actions are not added to it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;

import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

@Tree(parents={"default"}
,extendedClasses={FlexrayCluster.class})
public class FlexrayClusterItem extends CommunicationClusterItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FlexrayClusterItem";


  @Override
  public List<IAction> getActions(Object aUTOSARObject) {
    final FlexrayCluster flexrayCluster = (FlexrayCluster) aUTOSARObject;
		List<IAction> listActions = new ArrayList<IAction>();
    // The action names this class and its createPhysicalChannel method as the target to invoke.
    // updateSelection keeps the base check but returns false once the cluster has two or more
    // physical channels, so the entry is enabled at 0 or 1 channels and disabled at 2. The count
    // is read on every selection update, so channels added after the menu was built are taken into
    // account.
    listActions.add(new AbstractDialogTreeItem.DelegatingAction(this, this.getClass().getName(), "createPhysicalChannel", "Create Physical Channel") {
      @Override
      public boolean updateSelection(IStructuredSelection selection) {
        boolean result = super.updateSelection(selection);
        if (flexrayCluster.getPhysicalChannels().size() > 1) {
          return false;
        }
        return result;
      }
    });
    return listActions;
  }

	@Override
	public String getImageName(Object aUTOSARObject) {
		return "/icons/full/obj16/FlexrayCluster.gif";
	}

}
