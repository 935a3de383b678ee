/*
 * Collects the signal I-PDUs that sit directly among a system's FIBEX elements, in their stored
 * order, as the children of a category node.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ComIPdusCategory extends AbstractItem {

  public Collection<?> getChildren(Object object) {
    autosar3x.system.System sys = (autosar3x.system.System) object;

    List<FibexElement> result = new ArrayList<FibexElement>();
    for (FibexElement fe : sys.getFibexElements()) {
      // Only direct elements are checked; nothing nested inside clusters is searched.
      if(fe instanceof SignalIPdu) {
        result.add(fe);
      }
    }

    return result;
  }

}
