/*
 * Gives grouped software axes a fixed tree label and icon. The label is the same for every element
 * and does not depend on its contents.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.SwAxisGrouped;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = "default",
    extendedClasses = SwAxisGrouped.class)
public class SwAxisGroupedItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwAxisGroupedItem";

  @Override
  public String getText(Object element) {
    SwAxisGrouped swc = (SwAxisGrouped)element;
    return "SW Axis Grouped";
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/SwAxisGrouped.gif";
  }
}
