/*
 * Tree item for DiscreteECUElectronics elements under the default parent, labelled with the
 * element's short name and shown with the tree-element icon; DiscreteECUElectronicsPortsCategory
 * attaches its Ports folder below it through this ID.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ecuelectronics.DiscreteECUElectronics;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default",
      extendedClasses = DiscreteECUElectronics.class)
public class DiscreteECUElectronicsItem extends AbstractItem
{

   public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DiscreteECUElectronicsItem";

   @Override
   public String getText( Object object )
   {
      return ((DiscreteECUElectronics) object).getShortName();
   }

   @Override
   public String getImageName( Object element )
   {
      return "/icons/full/obj16/trelement.gif";
   }
}
