/*
 * Lists the FlexRay clusters of a system as tree children: getChildren casts its argument to a
 * System and keeps only those Fibex elements that are FlexrayCluster instances, in their stored
 * order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayClustersCategory extends AbstractItem
{

  public Collection< ? > getChildren(Object object)
  {
    autosar3x.system.System sys = (autosar3x.system.System) object;
    List<FlexrayCluster> result = new ArrayList<FlexrayCluster>();
    // Other clusters and Fibex elements are skipped, so a system without FlexRay clusters gives an
    // empty list.
    for (FibexElement fe : sys.getFibexElements())
    {
      if (fe instanceof FlexrayCluster)
      {
        FlexrayCluster fc = (FlexrayCluster)fe;
        result.add(fc);
      }
    }
    return result;
  }
}
