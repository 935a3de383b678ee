/*
 * Lists every CAN TP connection channel found on any physical channel of any communication cluster
 * among a system's FIBEX elements, as children of a category node. It walks three nested levels
 * (cluster, physical channel, TP channel) and drops non-cluster elements and other TP channel
 * kinds.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.transportprotocols.CanTpConnectionChannel;
import autosar3x.system.transportprotocols.TpChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CanTransportProtocolsCategory extends AbstractItem {

  /**
   * Return the CAN TP connection channels of all physical channels of the system's clusters.
   */
  public Collection<?> getChildren(Object object) {
    autosar3x.system.System sys = (autosar3x.system.System) object;

    List<CanTpConnectionChannel> result = new ArrayList<CanTpConnectionChannel>();

    for (FibexElement fe : sys.getFibexElements()) {
      if (fe instanceof CommunicationCluster) {
        CommunicationCluster cc = (CommunicationCluster) fe;
        for (PhysicalChannel physicalChannel : cc.getPhysicalChannels()) {
          // Results keep traversal order and are neither deduplicated nor sorted; a system without
          // clusters gives an empty list.
          for (TpChannel tpChannel : physicalChannel.getTpChannels()) {
            if (tpChannel instanceof CanTpConnectionChannel) {
              result.add((CanTpConnectionChannel) tpChannel);
            }
          }
        }
      }
    }

    return result;
  }
}
