/*
 * Collects the PPortPrototype and RPortPrototype elements whose provided or required interface
 * equals a given PortInterface. Both modes scan ARPackageUtil.getAllElements, starting from the
 * interface passed in, and keep only P and R ports. The uncached mode filters for the one
 * interface on every call. The cached mode groups all scanned ports by interface into a map that
 * is reused until the delay has passed. The map and its timestamp are shared instance state, so
 * one instance serves every interface queried through it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds the port prototypes providing or requiring a port interface. With a positive delay the
 * lookup is cached per interface and rebuilt once the delay (in milliseconds) has elapsed.
 */
public class PortPrototypeCache {

  /**
   * Time of the last rebuild in milliseconds. Together with a null map it forces a build on the
   * first cached call.
   */
  protected long                                          t0            = 0;
  /**
   * Null until the first call with a positive delay. Keys are weak, so an interface no longer
   * referenced elsewhere can drop out between rebuilds.
   */
  protected Map<PortInterface, List<PortPrototype>> cachedElements = null;

  /**
   * Never returns null. In cached mode the returned list is the one held in the cache, so changes
   * to it alter later results.
   */
  public List<PortPrototype> getPorts(PortInterface senderReceiverInterface, long delay) {
    // Returned as is in uncached mode; in cached mode it is replaced by the map lookup.
    List<PortPrototype> result = new ArrayList<PortPrototype>();
    // A zero or negative delay bypasses the cache entirely and leaves the map and t0 untouched.
    if (delay <= 0) {
      List<PortPrototype> ports = ARPackageUtil.getAllElements(senderReceiverInterface, PortPrototype.class);
      for (PortPrototype port : ports) {
        if (port instanceof PPortPrototype) {
          PPortPrototype pport = (PPortPrototype) port;
          // Checking for null before equals skips ports that have no provided interface.
          if (pport.getProvidedInterface() != null
              && pport.getProvidedInterface().equals(senderReceiverInterface)) {
            result.add(pport);
          }
        } else if (port instanceof RPortPrototype) {
          RPortPrototype rport = (RPortPrototype) port;
          // Same null guard for the required interface of R ports.
          if (rport.getRequiredInterface() != null
              && rport.getRequiredInterface().equals(senderReceiverInterface)) {
            result.add(rport);
          }
        }
      }
    } else {
      long t1 = System.currentTimeMillis();
      // For example, with a delay of 1000 and a build at t0=5000, a call at 6000 reuses the map
      // and a call at 6001 rebuilds. One build answers every interface it found, whichever
      // interface triggered it.
      if (cachedElements == null || t1 - t0 > delay) {
        // Each rebuild starts a new map. Lists returned before the rebuild keep their old contents
        // and no longer change.
        cachedElements = new WeakHashMap<PortInterface, List<PortPrototype>>();
        // Only PPortPrototype and RPortPrototype results are grouped; any other PortPrototype from
        // the scan is skipped.
        List<PortPrototype> ports = ARPackageUtil.getAllElements(senderReceiverInterface, PortPrototype.class);
        for (PortPrototype port : ports) {
          if (port instanceof PPortPrototype) {
            PPortPrototype pport = (PPortPrototype) port;

            // Ports with no interface are grouped under the null key, which WeakHashMap allows.
            List<PortPrototype> list = cachedElements.get(pport.getProvidedInterface());
            if (list == null) {
              list = new ArrayList<PortPrototype>();
              cachedElements.put(pport.getProvidedInterface(), list);
            }
            list.add(pport);
          } else if (port instanceof RPortPrototype) {
            RPortPrototype rport = (RPortPrototype) port;
            List<PortPrototype> list = cachedElements.get(rport.getRequiredInterface());
            if (list == null) {
              list = new ArrayList<PortPrototype>();
              cachedElements.put(rport.getRequiredInterface(), list);
            }
            list.add(rport);
          }
        }
        // Stamped with the time taken before the scan, so the scan duration counts toward the
        // delay.
        this.t0 = t1;
      }
      // Yields null when no scanned port uses this interface.
      result = cachedElements.get(senderReceiverInterface);
    }
    // Turns a missing entry into Collections.emptyList(), which is immutable, so callers cannot
    // add to it.
    return (result != null ? result : Collections.<PortPrototype> emptyList());
  }
}
