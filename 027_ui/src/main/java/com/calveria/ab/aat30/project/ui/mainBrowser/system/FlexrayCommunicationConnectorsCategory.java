/*
 * Groups, under an ECU instance node, only the FlexRay communication connectors of that ECU.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexRayCommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayCommunicationConnectorsCategory extends AbstractItem {

  /**
   * The element must be an EcuInstance. Connectors of other types are skipped and the rest keep
   * their order from getConnectors. An ECU without FlexRay connectors gives an empty new list
   * rather than null.
   */
  public Collection<?> getChildren(final Object item) {
    final EcuInstance ecui = (EcuInstance)item;
    final List<FlexRayCommunicationConnector> result = new ArrayList<FlexRayCommunicationConnector>();

      for (final CommunicationConnector cc : ecui.getConnectors()) {
        if (cc instanceof FlexRayCommunicationConnector) {
          result.add((FlexRayCommunicationConnector) cc);
        }
      }
    return result;
  }
}
