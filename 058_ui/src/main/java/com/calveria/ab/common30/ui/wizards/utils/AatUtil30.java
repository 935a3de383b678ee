package com.calveria.ab.common30.ui.wizards.utils;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Assorted methods to unify some operations.
 * 
 */
public class AatUtil30 {

    /**
     * Search for Internal behaviors in all top level packages.
     * 
     * @param ar
     * @return the internal behaviors found
     */
    public static final List<InternalBehavior> getAllInternalBehaviors(AUTOSAR ar) {

        ArrayList<InternalBehavior> list = new ArrayList<InternalBehavior>();

        // Only the elements list of each top-level package is scanned, one level deep; the result
        // is empty when none is an InternalBehavior.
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
