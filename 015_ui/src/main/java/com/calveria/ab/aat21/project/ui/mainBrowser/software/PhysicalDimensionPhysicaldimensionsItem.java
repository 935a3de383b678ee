/*
 * Tree node for PhysicalDimension objects, labelled with each dimension's short name and shown
 * with one fixed icon. It defines no children or actions.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.units.PhysicalDimension;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = PhysicalDimension.class)
public class PhysicalDimensionPhysicaldimensionsItem extends AbstractItem {

   public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PhysicalDimensionPhysicaldimensionsItem";

   @Override
   public String getText(Object aRPackageObject) {
      PhysicalDimension phy = (PhysicalDimension) aRPackageObject;
      // The parameter is always cast to PhysicalDimension, whatever its name suggests, and only
      // the short name is shown, with no qualified path.
      return phy.getShortName();
   }

   @Override
   public String getImageName(Object element) {
      return "/icons/full/obj16/PhysicalDimension.gif";
   }
}
