/*
 * Shows a physical dimension as a tree node under the default parents, labelled by its short name
 * with a fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.units.PhysicalDimension;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Class for Model class PhysicalDimension UI (tree panel representation).
 */
@Tree(parents = "default", extendedClasses = PhysicalDimension.class)
public class PhysicalDimensionPhysicaldimensionsItem
    extends AbstractItem {

  /**
   * ID for PhysicalDimensionPhysicaldimensionsItem class
   */
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PhysicalDimensionPhysicaldimensionsItem"; //$NON-NLS-1$

  @Override
  public String getText(Object aRPackageObject) {
    // Any object that is not a PhysicalDimension fails this cast with a ClassCastException.
    PhysicalDimension phy = (PhysicalDimension) aRPackageObject;
    // Only the short name is shown, with no package path or unit details.
    return phy.getShortName();
  }

  @Override
  public String getImageName(Object element) {
    // A fixed icon is used for every physical dimension and is not translated.
    return "/icons/full/obj16/PhysicalDimension.gif"; //$NON-NLS-1$
  }
}
