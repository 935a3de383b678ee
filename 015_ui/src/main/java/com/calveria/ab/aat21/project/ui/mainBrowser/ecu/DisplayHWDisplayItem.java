/*
 * Tree item for DisplayHW elements under the default parent, labelled by the element's short name
 * and shown with the tree-element icon. getText casts its argument to DisplayHW, so any other
 * object causes a ClassCastException.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.sensoractuator.DisplayHW;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default",
      extendedClasses = DisplayHW.class)
public class DisplayHWDisplayItem extends AbstractItem
{

   public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DisplayHWDisplayItem";

   @Override
   public String getText( Object object )
   {
      return ((DisplayHW) object).getShortName();
   }

   @Override
   public String getImageName( Object element )
   {
      return "/icons/full/obj16/trelement.gif";
   }
}
