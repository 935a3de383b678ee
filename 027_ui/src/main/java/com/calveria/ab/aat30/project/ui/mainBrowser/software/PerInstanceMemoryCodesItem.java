/*
 * Shows a per-instance memory as a tree node under the default parents, with a shared text label
 * and a fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Class for Model class PerInstanceMemory UI (tree panel representation).
 */
@Tree(parents = "default", extendedClasses = PerInstanceMemory.class)
public class PerInstanceMemoryCodesItem extends AbstractItem {

  /**
   * ID for PerInstanceMemoryCodesItem class
   */
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PerInstanceMemoryCodesItem";

  @Override
  public String getText(Object object) {
    // The label comes from the shared UiUtil text helper.
    return UiUtil.getText(object);
  }

  @Override
  public String getImageName(Object element) {
    // Every per-instance memory gets this same icon. The NON-NLS marker keeps the path out of
    // translation.
    return "/icons/full/obj16/PerInstanceMemory.gif"; //$NON-NLS-1$
  }
}
