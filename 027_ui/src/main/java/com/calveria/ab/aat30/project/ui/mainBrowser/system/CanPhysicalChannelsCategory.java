/*
 * Builds the children of a system's CAN physical channel category. It walks every communication
 * cluster among the system's FIBEX elements and keeps the channels that qualify. Non-cluster
 * elements are ignored, and results come in cluster order, then channel order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CanPhysicalChannelsCategory extends AbstractItem {

  /**
   * Return the physical channels of the system's clusters that have no frame triggering or at least one CAN frame
   * triggering.
   */
  public Collection<?> getChildren(Object object) {
    autosar3x.system.System sys = (autosar3x.system.System) object;

    List<PhysicalChannel> result = new ArrayList<PhysicalChannel>();

    for (FibexElement fe : sys.getFibexElements()) {
      if (fe instanceof CommunicationCluster) {
        CommunicationCluster cc = (CommunicationCluster) fe;
        for (PhysicalChannel pc : cc.getPhysicalChannels()) {
          // A channel with no frame triggerings at all is kept as well, so a channel that has just
          // been created and is still empty is listed here.
          if (pc.getFrameTriggerings().isEmpty()) {
            result.add(pc);
          } else {
            boolean found = false;
            // The scan stops at the first CAN frame triggering; a channel that holds only other
            // triggering kinds is left out.
            for (FrameTriggering ft : pc.getFrameTriggerings()) {
              if (ft instanceof CanFrameTriggering) {
                found = true;
                break;
              }
            }
            if (found) {
              result.add(pc);
            }
          }
        }
      }
    }

    return result;
  }
}
