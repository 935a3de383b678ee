/*
 * Labels a BswCyclicEvent tree node with its short name; the object passed in must be a
 * BswCyclicEvent or the cast fails.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswCyclicEvent;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BswCyclicEventItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    BswCyclicEvent e = (BswCyclicEvent) object;
    return e.getShortName();
  }

}
