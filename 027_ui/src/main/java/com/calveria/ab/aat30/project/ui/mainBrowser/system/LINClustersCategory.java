/*
 * Lists the LIN clusters of a System. The children are the System's fibex elements that are
 * LinCluster instances, kept in their stored order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINClustersCategory extends AbstractItem {
    
    public Collection<?> getChildren(final Object object) {
    
        final autosar3x.system.System sys = (autosar3x.system.System) object;
        final List<LinCluster> result = new ArrayList<LinCluster>();
        
        // Every element that is not a LinCluster is skipped, so a System with none yields an empty
        // list.
        for (FibexElement fe : sys.getFibexElements()) {
            if (fe instanceof LinCluster) {
                final LinCluster fc = (LinCluster) fe;
                result.add(fc);
            }
        }
        return result;
    }
}
