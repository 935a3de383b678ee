/*
 * Gathers the FlexRay TP channels of a system by walking each communication cluster among its
 * Fibex elements, then each cluster's physical channels, then each physical channel's TP channels,
 * keeping only FlexRayTpChannel instances.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.transportprotocols.FlexRayTpChannel;
import autosar3x.system.transportprotocols.TpChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayTransportProtocolsCategory extends AbstractItem
{

  public Collection< ? > getChildren( Object object )
  {
    autosar3x.system.System sys = ( autosar3x.system.System ) object;
    List< FlexRayTpChannel > result = new ArrayList< FlexRayTpChannel >();
    for ( FibexElement fe : sys.getFibexElements() )
    {
      // Clusters of any type are searched, so a FlexRay TP channel is found on whichever cluster's
      // channel holds it.
      if ( fe instanceof CommunicationCluster )
      {
        CommunicationCluster cc = ( CommunicationCluster ) fe;
        for ( PhysicalChannel physicalChannel : cc.getPhysicalChannels() )
        {
          for ( TpChannel tpChannel : physicalChannel.getTpChannels() )
          {
            // The result follows cluster order, then physical channel order, then TP channel
            // order.
            if ( tpChannel instanceof FlexRayTpChannel )
            {
              result.add( ( FlexRayTpChannel ) tpChannel );
            }
          }
        }
      }
    }
    return result;
  }
}
