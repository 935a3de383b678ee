/*
 * Returns the internal behaviors whose component equals a given atomic component type. Each call
 * either scans afresh or reads a map that is rebuilt once a given delay in milliseconds has
 * passed. The map and its build time t0 are instance state shared across calls.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * this is a cache that provides internal behaviors of some types
 * 
 */
public class InternalBehaviorCache
{
  protected long t0 = 0;

  /**
   * Maps each component to its behaviors; it is null until the first cached call.
   */
  protected Map<AtomicSoftwareComponentType, List<InternalBehavior>> cachedElements = null;
  
  public List<InternalBehavior> getInternalBehaviors(AtomicSoftwareComponentType component, long delay)
  {
    List<InternalBehavior> result = new ArrayList<InternalBehavior>();
    // A zero or negative delay bypasses the cache entirely.
    if(delay<=0)
    {
      //collects the internal behaviors of the type
      List<InternalBehavior> behaviors = ARPackageUtil.getAllElements(component, InternalBehavior.class);
      for (InternalBehavior behavior : behaviors)
      {
        if(behavior.getComponent()!=null && behavior.getComponent().equals(component))
        {
          result.add(behavior);
        }
      }
    }
    else
    {
      long now = System.currentTimeMillis();
      // Example: with delay 500 and t0=1000, a call at 1300 reuses the map and a call at 1600
      // rebuilds it. A rebuild scans from the component passed in that call and groups each
      // behavior found under its component.
      if(cachedElements==null || now-t0>delay)
      {
        /*
         * creates cache
         */
        cachedElements = new WeakHashMap<AtomicSoftwareComponentType, List<InternalBehavior>>();
        
        //collects the internal behaviors
        List<InternalBehavior> behaviors = ARPackageUtil.getAllElements(component, InternalBehavior.class);
        for (InternalBehavior behavior : behaviors)
        {
          List<InternalBehavior> list = cachedElements.get(behavior.getComponent());
          if(list==null)
          {
            list = new ArrayList<InternalBehavior>();
            cachedElements.put(behavior.getComponent(), list);
          }
          list.add(behavior);
        }
        t0=now;
      }
      result = cachedElements.get(component);
    }
    // A component with no entry gets an empty list; otherwise the cached list itself is returned.
    return result!=null?result : Collections.<InternalBehavior>emptyList();
  }

}
