/*
 * Gives the events category the events list of the BswBehavior passed in, returned directly with
 * no filtering.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class BswEventsCategory extends AbstractItem {

  @Override
  public Collection<?> getChildren(Object object) {
    return ((BswBehavior) object).getEvents();
  }

}
