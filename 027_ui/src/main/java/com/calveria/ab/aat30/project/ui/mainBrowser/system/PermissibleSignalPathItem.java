/*
 * Shows each PermissibleSignalPath as a node with the fixed label "Permissible Signal Path" and
 * its own icon. The label does not depend on the object, so several paths under one parent look
 * alike.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.signalpaths.PermissibleSignalPath;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Listed under three parent nodes, with priority 300.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory}", extendedClasses = PermissibleSignalPath.class, priority = 300)
public class PermissibleSignalPathItem extends AbstractItem {

  public static final String ID =
    "com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem";

  @Override
  public String getText(Object object) {
    return "Permissible Signal Path";
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/PermissibleSignalPath.gif";
  }

}
