/*
 * Tree item for ADC objects that takes its label from UiUtil.getText and gives every ADC the same
 * element icon. Its ID string is the parent that ADCPortsCategory names.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.ADC;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = { "default" },
    extendedClasses = { ADC.class })
public class ADCItem
    extends AbstractItem {

  public static final String ID =
      "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ADCItem";
  
  @Override
  public String getText(Object object) {
    return UiUtil.getText(object);
  }
  
  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/trelement.gif";
  }

}
