/*
 * Lists the implementation dependencies of the BswImplementation passed in, returning the list
 * from getImplementationDependencies directly with no filtering.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswimplementation.BswImplementation;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class BswImplementationDependencyOnFilesCategory extends AbstractItem {

  @Override
  public Collection<?> getChildren(Object object) {
    return ((BswImplementation) object).getImplementationDependencies();
  }

}
