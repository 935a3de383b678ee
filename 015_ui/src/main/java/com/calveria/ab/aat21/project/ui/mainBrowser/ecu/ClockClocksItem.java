/*
 * Tree item for a Clock under the default parent. It labels the node with the clock's short name
 * and always shows the same element icon; an element that is not a Clock makes the cast fail.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ecuelectronics.Clock;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Clock element below the default parent.
 */
@Tree(parents = "default", extendedClasses = Clock.class)
public class ClockClocksItem extends AbstractItem {

  public ClockClocksItem() {
  }

  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ClockClocksItem";

  @Override
  public String getText(Object object) {
	  
	  return ((Clock) object).getShortName();
  }

  @Override
  public String getImageName(Object element) {
	  return "/icons/full/obj16/trelement.gif";
  }
}
