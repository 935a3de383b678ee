/*
 * Shows a per-instance memory size under the per-instance memory sizes category, with a shared
 * text label and a fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcimplementation.PerInstanceMemorySize;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Class for Model class PerInstanceMemorySize UI (tree panel representation).
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionPerInstanceMemorySizesCategory", extendedClasses = PerInstanceMemorySize.class)
public class PerInstanceMemorySizePerInstanceMemorySizesItem extends AbstractItem {

  /**
   * ID for PerInstanceMemorySizePerInstanceMemorySizesItem class
   */
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PerInstanceMemorySizePerInstanceMemorySizesItem";

  @Override
  public String getText(Object object) {
    // The label comes from the shared UiUtil text helper, so it is named like the other items that
    // use it.
    return UiUtil.getText(object);
  }

  @Override
  public String getImageName(Object element) {
    // The icon path is the same for every size entry and is marked as not to be translated.
    return "/icons/full/obj16/PerInstanceMemorySize.gif"; //$NON-NLS-1$
  }
}
