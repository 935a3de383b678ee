/*
 * Tree item for a Clock that can hang under either a processing-unit item or its PU clock
 * category, the two parents named in @Tree. It shows the clock's short name with a fixed element
 * icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ecuelectronics.Clock;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Clock element below a processing unit or its PU clock category.
 */
@Tree(parents = "{com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem,com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitPUClockCategory}",
    extendedClasses = Clock.class)
public class ClockPuclockItem extends AbstractItem {

  public ClockPuclockItem() {
  }

  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ClockPuclockItem";

  @Override
  public String getText(Object object) {
	  
	  // The element must be a Clock; any other type fails the cast.
	  return ((Clock) object).getShortName();
  }

  @Override
  public String getImageName(Object element) {
	  return "/icons/full/obj16/trelement.gif";
  }
}
