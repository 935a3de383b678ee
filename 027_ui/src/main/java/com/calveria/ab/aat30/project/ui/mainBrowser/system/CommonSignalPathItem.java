/*
 * Shows every common signal path under the listed parent items with a fixed label and icon,
 * without regard to the path's content.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.signalpaths.CommonSignalPath;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem," +
    "com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory," +
    "com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory}" }, extendedClasses = { CommonSignalPath.class }, priority = 100)
public class CommonSignalPathItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CommonSignalPathItem";

  @Override
  public String getText(Object object) {
    // The label is the same for every path, so sibling paths can be told apart only by their
    // position in the tree.
    return "Common Signal Path";
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/CommonSignalPath.gif";
  }

}
