/*
 * Shows an ECUPrototype as a top-level tree node with a fixed icon, and takes its label from the
 * shared UiUtil text helper.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.ECUPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default",
      extendedClasses={ECUPrototype.class})
public class ECUPrototypeItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ECUPrototypeItem";

  @Override
  public String getText(Object o) {
    // Nothing here is specific to ECU prototypes; the label is whatever UiUtil.getText gives for
    // the object.
    return UiUtil.getText(o);
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/EcuPrototype.gif";
  }

}
