/*
 * Lists, under a System node, only the FIBEX elements of that system that are FlexRay clusters.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayClustersCategory extends AbstractItem {

  /**
   * The element must be an autosar3x System. The clusters keep their order from getFibexElements,
   * and a system with no FlexRay cluster yields an empty list, not null.
   */
  public Collection<?> getChildren(final Object item) {
    final autosar3x.system.System sys = (autosar3x.system.System)item;
    final List<FlexrayCluster> result = new ArrayList<FlexrayCluster>();

      for (final FibexElement fe : sys.getFibexElements()) {
        if (fe instanceof FlexrayCluster) {
          final FlexrayCluster fc = (FlexrayCluster)fe;
          result.add(fc);
        }
      }
    return result;
  }
}
