/*
 * Finds the InternalBehaviors whose component is a given AtomicSoftwareComponentType. It either
 * scans on every call or uses a map grouped by component, rebuilt once the map is older than the
 * given delay. The map and its timestamp are shared by all calls on one instance.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class InternalBehaviorCache {

  /**
   * Millisecond time of the last map rebuild.
   */
  protected long t0 = 0;
  /**
   * Behaviors grouped by component. It stays null until the first call with a positive delay, and
   * its keys are held weakly.
   */
  protected Map<AtomicSoftwareComponentType, List<InternalBehavior>> cachedElements = null;

  public List<InternalBehavior> getInternalBehaviors(AtomicSoftwareComponentType component, long delay) {
    List<InternalBehavior> result = new ArrayList<InternalBehavior>();
    // A zero or negative delay skips the map and filters a fresh scan by component equality.
    if (delay <= 0) {
      List<InternalBehavior> behaviors = ARPackageUtil.getAllElements(component, InternalBehavior.class);
      for (InternalBehavior behavior : behaviors) {
        if (behavior.getComponent() != null && behavior.getComponent().equals(component)) {
          result.add(behavior);
        }
      }
    } else {
      // Compute time elapsed from last update
      long t1 = System.currentTimeMillis();
      // Example: with delay 1000, a first call at 0 builds the map, a call at 500 reuses it and a
      // call at 1500 rebuilds it. The rebuild scans from the component passed on that call.
      // Behaviors without a component go under a null key.
      if (cachedElements == null || t1 - t0 > delay) {
        // We hit the max delay
        // Update the cache
        cachedElements = new WeakHashMap<AtomicSoftwareComponentType, List<InternalBehavior>>();
        List<InternalBehavior> behaviors = ARPackageUtil.getAllElements(component, InternalBehavior.class);
        for (InternalBehavior behavior : behaviors) {
          List<InternalBehavior> list = cachedElements.get(behavior.getComponent());
          if (list == null) {
            list = new ArrayList<InternalBehavior>();
            cachedElements.put(behavior.getComponent(), list);
          }
          list.add(behavior);
        }
        t0 = t1;
      }
      // In the cached case the caller receives the map's own list, so changing it changes the
      // cache. A component with no entry falls through to the empty list below.
      result = cachedElements.get(component);
    }
    return result != null ? result : Collections.<InternalBehavior>emptyList();
  }

}
