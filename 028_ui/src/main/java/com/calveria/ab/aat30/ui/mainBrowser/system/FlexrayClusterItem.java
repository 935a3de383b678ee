/*
 * Adds a Create Physical Channel action to FlexRay cluster nodes on top of the communication
 * cluster item, enabling it only while the cluster has at most one physical channel.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

public class FlexrayClusterItem extends CommunicationClusterItem
{
  @Override
  public List< IAction > getActions(Object object)
  {
    final FlexrayCluster flexrayCluster = (FlexrayCluster) object;
    List< IAction > actions = new ArrayList< IAction >();
    // The action delegates to a method named createPhysicalChannel through the Java item provider,
    // and the cluster is captured as final so the anonymous subclass can read its current channel
    // count on every selection update.
    actions.add(new AbstractDialogTreeItem.DelegatingAction(getContextItemProvider().getJavaItemProvider(),getClass().getName(), "createPhysicalChannel", "Create Physical Channel") {
      @Override
      public boolean updateSelection(IStructuredSelection selection)
      {
        boolean result = super.updateSelection(selection);

        // Disabled once the cluster has more than one physical channel
        if (flexrayCluster.getPhysicalChannels().size() > 1)
        {
          return false;
        }

        return result;
      }
    });
    return actions;
  }

}
