/*
 * Shows a communication connector port in the tree by its short name. Its children come from the
 * connector that owns the port: that connector's communication controller, then its channel, each
 * only when set.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = "default", extendedClasses = { CommConnectorPort.class })
public class CommConnectorPortItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CommConnectorPortItem";

  @Override
  public String getText(Object object) {
    return ((CommConnectorPort) object).getShortName();
  }

  public Collection<?> getChildren(Object object) {
    CommConnectorPort ccp = (CommConnectorPort) object;

    List<ARObject> result = new ArrayList<ARObject>();
    // The owning connector is dereferenced without a check, so it must be non-null; a connector
    // with neither a controller nor a channel gives an empty list.
    if (ccp.getCommunicationConnector().getCommController() != null) {
      result.add(ccp.getCommunicationConnector().getCommController());
    }
    
    if (ccp.getCommunicationConnector().getChannel() != null) {
      result.add(ccp.getCommunicationConnector().getChannel());
    }

    return result;
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/CommConnectorPort.gif";
  }
}
