package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * 
 * -- ExclusiveAreaExclusiveareasItem -- Class manages tree's item in the category : Exclusive
 * areas.
 * 
 */
public class ExclusiveAreaExclusiveareasItem extends AbstractItem {

  /**
   * Label is the bare short name, with no path or type suffix.
   */
  public String getText (Object object) {
    return ( (ExclusiveArea) object).getShortName ();
  }


}
