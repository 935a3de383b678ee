/*
 * Shows a communication connector in the tree by its short name and with a fixed icon. Its
 * children are its ECU communication port instances, in the connector's own order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = "default", extendedClasses = { CommunicationConnector.class })
public class CommunicationConnectorItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CommunicationConnectorItem";

  @Override
  public String getText(Object object) {
    return ((CommunicationConnector) object).getShortName();
  }

  public Collection<?> getChildren(Object object) {
    CommunicationConnector cc = (CommunicationConnector) object;

    // The children are CommConnectorPort objects, whose item in turn lists this connector's
    // controller and channel.
    return cc.getEcuCommPortInstances();
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/CommunicationConnector.gif";
  }
}
