/*
 * Labels a BswInterruptEntity tree node with its short name; the object passed in must be a
 * BswInterruptEntity or the cast fails.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswInterruptEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BswInterruptEntityItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    BswInterruptEntity e = (BswInterruptEntity) object;
    return e.getShortName();
  }
}
