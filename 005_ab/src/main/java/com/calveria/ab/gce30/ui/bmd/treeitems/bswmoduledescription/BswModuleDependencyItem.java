/*
 * Labels a BswModuleDependency tree node with its short name; the object passed in must be a
 * BswModuleDependency or the cast fails.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BswModuleDependencyItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    BswModuleDependency e = (BswModuleDependency) object;
    return e.getShortName();
  }
}
