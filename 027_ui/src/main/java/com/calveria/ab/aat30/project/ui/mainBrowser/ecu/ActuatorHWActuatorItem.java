/*
 * Tree item for actuator hardware objects that labels each one with its short name and shows a
 * fixed element icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.sensoractuator.ActuatorHW;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = { "default" },
    extendedClasses = { ActuatorHW.class })
public class ActuatorHWActuatorItem
    extends AbstractItem {

  public static final String ID =
      "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ActuatorHWActuatorItem";
  
  @Override
  public String getText(Object object) {
    // The cast assumes the element is an ActuatorHW, so any other object throws
    // ClassCastException.
    return ((ActuatorHW)object).getShortName();
  }
  
  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/trelement.gif";
  }
}
