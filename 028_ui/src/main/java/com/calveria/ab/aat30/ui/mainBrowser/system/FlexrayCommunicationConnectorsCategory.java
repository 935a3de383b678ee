/*
 * Lists, under an ECU instance node, only those of its connectors that are FlexRay communication
 * connectors, in the order the ECU holds them.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexRayCommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayCommunicationConnectorsCategory extends AbstractItem
{
  public Collection< ? > getChildren(Object object)
  {
    EcuInstance ecui = (EcuInstance) object;
    List<FlexRayCommunicationConnector> result = new ArrayList<FlexRayCommunicationConnector>();
    // Connectors of other kinds are filtered out by runtime type; an ECU with one connector of
    // another kind and two FlexRay connectors shows two children.
    for (CommunicationConnector cc : ecui.getConnectors())
    {
      if (cc instanceof FlexRayCommunicationConnector)
      {
        result.add((FlexRayCommunicationConnector)cc);
      }
    }
    return result;
  }

}
