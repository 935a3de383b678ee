/*
 * Gives software base types a tree label through the shared UiUtil text helper and a fixed icon
 * path. No children or actions are defined here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.basetypes.SwBaseType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = "default",
    extendedClasses = SwBaseType.class)
public class SwBaseTypeItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwBaseTypeItem";

  @Override
  public String getText(Object object) {
    return UiUtil.getText(object);
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/SwBaseType.gif";
  }

}
