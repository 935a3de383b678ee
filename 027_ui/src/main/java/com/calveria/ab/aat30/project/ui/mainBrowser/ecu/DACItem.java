/*
 * Registers, through the @Tree annotation, a tree-viewer item for every DAC under the default
 * parent. Its ID is the anchor that DACPortsCategory uses to hang a Ports folder below each DAC
 * node.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.DAC;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree node for every DAC model object; the label comes from UiUtil and every DAC gets the same
 * fixed icon.
 */
@Tree(parents = "default" ,
      extendedClasses =  { DAC.class })
public class DACItem extends AbstractItem
{

   // DACPortsCategory names this constant as its @Tree parent, so changing the value detaches that
   // folder from DAC nodes.
   public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.DACItem"; //$NON-NLS-1$

   @Override
   public String getText(Object element)
   {
      return UiUtil.getText(element);
   }

   @Override
   public String getImageName(Object element)
   {
      return "/icons/full/obj16/trelement.gif"; //$NON-NLS-1$
   }

}
