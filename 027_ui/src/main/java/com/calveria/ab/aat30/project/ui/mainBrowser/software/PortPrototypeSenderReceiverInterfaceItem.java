/*
 * Labels a PortInterface element in the tree with its short name and an icon chosen by interface
 * kind. The @Tree annotation places it under P and R port prototypes, both directly and below a
 * composition's provided or required ports. It also gives one definition parent context: the
 * project's software category followed by its port interfaces category, joined into a single
 * string.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat30.project.ui.AbstractReferenceItem;
import com.calveria.commons.treeviewer.Tree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shown for any PortInterface reached from a P or R port prototype, both directly and along the
 * composition paths in braces.
 */
@Tree(parents = {
  "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem",
  "com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem",
  "{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory,com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem}",
  "{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeRequiredPortsCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem}" }, extendedClasses = PortInterface.class)
public class PortPrototypeSenderReceiverInterfaceItem extends AbstractReferenceItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PortPrototypeSenderReceiverInterfaceItem";

  @Override
  public String getText(Object object) {
    // The cast assumes every element handed in is an Identifiable; any other object throws
    // ClassCastException.
    return ((Identifiable) object).getShortName();
  }

  @Override
  public String getImageName(Object element) {
    // The kinds are tested in this order, so an element that is both a SenderReceiverInterface and
    // another kind gets the sender-receiver icon.
    if (element instanceof SenderReceiverInterface) {
      return "/icons/full/obj16/SenderReceiverInterface.gif";
    } else if (element instanceof ClientServerInterface) {
      return "/icons/full/obj16/ClientServerInterface.gif";
    } else if (element instanceof CalprmInterface) {
      return "/icons/full/obj16/CalprmInterface.gif";
    }
    // Interface kinds other than these three get an empty image name.
    return "";
  }

  @Override
  protected List<String> getDefinitionParentContexts() {
    // A fresh list is built on each call, and it always holds exactly one context string.
    List<String> contexts = new ArrayList<String>();
    // File.pathSeparator joins the two context IDs, so the separator is ":" or ";" depending on
    // the platform.
    contexts.add("com.calveria.ab.aat30.ui.mainBrowser.software.ProjectSoftwareCategory" + File.pathSeparator
        + "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectPortInterfacesCategory");
    return contexts;
  }
}
