/*
 * Presents a physical channel as a tree node labelled with its short name. Its children are only
 * the CAN frame triggerings found among the channel's frame triggerings.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CanPhysicalChannelItem extends AbstractItem {
  

  @Override
  public String getText(Object object) {
    return ((PhysicalChannel) object).getShortName();
  }

  public Collection<?> getChildren(Object object) {
    PhysicalChannel physicalChannel = (PhysicalChannel) object;

    List<CanFrameTriggering> result = new ArrayList<CanFrameTriggering>();
    // Other frame triggering kinds are skipped, so a channel that holds no CAN frame triggering
    // shows no children; order follows the channel's own list.
    for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
      if (ft instanceof CanFrameTriggering) {
        result.add((CanFrameTriggering) ft);
      }
    }

    return result;
  }

}
