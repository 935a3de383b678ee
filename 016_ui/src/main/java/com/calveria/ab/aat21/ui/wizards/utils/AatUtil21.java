/*
 * Collects the InternalBehavior elements held directly in an AUTOSAR model's top-level packages.
 */
package com.calveria.ab.aat21.ui.wizards.utils;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import java.util.ArrayList;
import java.util.List;

public class AatUtil21 {
  /**
   * Scans only the elements directly inside each top-level package, so behaviors in nested
   * packages are not returned. Returns a new list, which is empty when none are found.
   */
  public static final List<InternalBehavior> getAllInternalBehaviors(AUTOSAR ar) {
	    // Get InternalBehaviors directly contained in the top-level packages
	    ArrayList<InternalBehavior> list = new ArrayList<InternalBehavior>();
	    for (ARPackage arPackage : ar.getTopLevelPackages()) {
	      for (PackageableElement packageable : arPackage.getElements()) {
	        if (packageable instanceof InternalBehavior) {
	          list.add((InternalBehavior) packageable);
	        }
	      }
	    }
	    return list;
  }
}
