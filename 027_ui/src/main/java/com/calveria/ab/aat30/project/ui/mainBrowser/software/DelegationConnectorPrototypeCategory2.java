/*
 * Builds the label for a child node, at priority 100, under each DelegationConnectorPrototypeItem
 * node. The label names the connector's inner component and its inner port, and the node uses a
 * folder icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.DelegationConnectorPrototypeItem",
      priority=100)
public class DelegationConnectorPrototypeCategory2 extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DelegationConnectorPrototypeCategory2";

  @Override
  public String getText(Object delegationConnectorPrototypeObject) {
    // Input that is not an EObject is labelled "?" before the cast to
    // DelegationConnectorPrototype.
    if(!(delegationConnectorPrototypeObject instanceof EObject))
      return "?";
    DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype)delegationConnectorPrototypeObject;
    String portPrintbr;
    // Without an inner port neither side can be named, so both halves of the label fall back to
    // "?".
    if (delegationConnectorPrototype.getInnerPort() == null)
      return "? - ?";
    // The port half gives the port name and its interface, with a PROV or REQ tag for the
    // direction. A port of neither kind becomes just "?", and a missing interface shows as "?"
    // inside the parentheses.
    if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
      PPortPrototype provp = (PPortPrototype)delegationConnectorPrototype.getInnerPort().getPortPrototype();
      portPrintbr = provp.getShortName() + " : "
          + "PROV (" + (provp.getProvidedInterface() != null ? provp.getProvidedInterface().getShortName() : "?") + ")";
    } else if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof RPortPrototype) {
      RPortPrototype requ = (RPortPrototype) delegationConnectorPrototype.getInnerPort().getPortPrototype();
      portPrintbr = requ.getShortName() + " : "
          + "REQ (" + (requ.getRequiredInterface() != null ? requ.getRequiredInterface().getShortName() : "?") + ")";
    } else {
      portPrintbr = "?";
    }
    // Example: component "Ctrl" with provided port "Out" typed by interface "Speed" gives "Ctrl -
    // Out : PROV (Speed)". A missing component prototype gives "? - Out : PROV (Speed)".
    return (delegationConnectorPrototype.getInnerPort().getComponentPrototype() != null
        ? delegationConnectorPrototype.getInnerPort().getComponentPrototype().getShortName() : "?")
        + " - " + portPrintbr;
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }
}
