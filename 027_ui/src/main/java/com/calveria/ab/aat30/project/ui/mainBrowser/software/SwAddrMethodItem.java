/*
 * Gives software address methods a tree label through the shared UiUtil text helper and a fixed
 * icon path. No children or actions are defined here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.SwAddrMethod;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = "default",
    extendedClasses = SwAddrMethod.class)
public class SwAddrMethodItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwAddrMethodItem";

  @Override
  public String getText(Object object) {
    // All formatting is left to UiUtil, so label changes for this type belong there.
    return UiUtil.getText(object);
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/SwAddrMethod.gif";
  }

}
