/*
 * Lists the resource estimations of a system mapping as tree children, in the mapping's order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EcuRessourceEstimationCategory extends AbstractItem
{
  public Collection< ? > getChildren(Object object)
  {
    SystemMapping systemMapping = (SystemMapping) object;
    List<ARObject> result = new ArrayList<ARObject>();
    // The estimations go into a new list, so the returned list is not the mapping's own
    // collection.
    result.addAll(systemMapping.getResourceEstimations());
    return result;
  }

}
