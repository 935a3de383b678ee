/*
 * Tree node for a ProcessingUnit at the default level, labelled with its short name; the ports,
 * MPU, clock, data type and register categories hang beneath it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * <b>Object Model JAVA file.</b>
 *
 */
@Tree(parents = "default", extendedClasses = ProcessingUnit.class)
public class ProcessingUnitProcessingUnitsItem extends AbstractItem {

  /**
   * Other categories name this exact string as their parent, so changing it detaches them from
   * this node.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem";

  /**
   * Returns the text.
   */
  public String getText(Object object) {
    // The object is cast to ProcessingUnit without a check, because this item is registered for
    // that class.
    return ((ProcessingUnit) object).getShortName();
  }

  /**
   * Returns the image name.
   */
  public String getImageName(Object element) {
    return "/icons/full/obj16/trelement.gif";
  }

}
