/*
 * Collects, across the communication clusters of a system, the physical channels to show under a
 * FlexRay view: those with no frame triggerings at all, or with at least one FlexRay frame
 * triggering. Clusters of any type are searched, and the result follows cluster order, then
 * channel order within each cluster.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayPhysicalChannelsCategory extends AbstractItem
{

  public Collection< ? > getChildren(Object object)
  {
    autosar3x.system.System sys = (autosar3x.system.System) object;
    List<PhysicalChannel> result = new ArrayList<PhysicalChannel>();
    for (FibexElement fe : sys.getFibexElements())
    {
      if (fe instanceof CommunicationCluster)
      {
        CommunicationCluster cc = (CommunicationCluster)fe;
        // Channels are chosen by the triggerings they hold, not by the type of their cluster.
        for (PhysicalChannel pc : cc.getPhysicalChannels())
        {
          // Channels without frame triggerings are listed as well
          if (pc.getFrameTriggerings().isEmpty() )
          {
            result.add(pc);
          }
          else
          {
            boolean found = false;
            // The scan stops at the first FlexRay triggering found; a channel holding only
            // triggerings of other types, for example three of them, is left out.
            for(FrameTriggering ft : pc.getFrameTriggerings())
            {
              if ( ft instanceof FlexrayFrameTriggering )
              {
                found = true;
                break;
              }
            }
            if ( found )
            {
              result.add(pc);
            }
          }
        }
      }
    }
    return result;
  }

}
