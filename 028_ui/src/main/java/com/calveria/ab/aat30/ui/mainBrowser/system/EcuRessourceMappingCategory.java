/*
 * Lists the ECU resource mappings of a system mapping as tree children, in the mapping's order,
 * inside a new list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EcuRessourceMappingCategory extends AbstractItem
{
  public Collection< ? > getChildren(Object object)
  {
    // The argument must be a SystemMapping; anything else throws ClassCastException.
    SystemMapping systemMapping = (SystemMapping) object;
    List<ARObject> result = new ArrayList<ARObject>();
    result.addAll(systemMapping.getEcuResourceMappings());
    return result;
  }

}
