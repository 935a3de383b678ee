package com.calveria.ab.aat21.ui.extendedapi.system;

import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.SystemTopologyType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods over the ECU topology; every lookup compares connectors and ports by reference,
 * not by equals.
 */
public class EcuInstance_ExtendedApi
{
   /**
    * Provides all the physical channels to which this ECU is connected.
    * 
    * @param ecuInst The given ECU instance.
    * @return A list of connected physical channels.
    */
   public static List<PhysicalChannel> getConnectedPhysicalChannels(final ECUInstance ecuInst)
   {
      final List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();

      // Only the clusters of the ECU's own system topology are searched.
      final SystemTopologyType topo = ecuInst.getSystemTopologyType();

      for (CommunicationCluster cluster : topo.getCommunicationClusters())
      {
         for (PhysicalChannel channel : cluster.getPhysicalChannels())
         {
            for (PhysicalMediumSegment seg : channel.getPhysicalSegments())
            {
               for (Connector connect : seg.getConnectedEcus())
               {
                  // A channel is added at most once; the break stops scanning this segment's
                  // connectors after the first match.
                  if (ecuInst.getConnectors().contains(connect)
                     && !(channels.contains(channel)))
                  {
                     channels.add(channel);
                     break;
                  }
               }
               // Once the channel is recorded, its remaining segments are skipped and the search
               // moves to the next channel.
               if (channels.contains(channel))
                  break;
            }
         }
      }
      return channels;
   }

   /**
    * Provides all the physical channels that can be reached from the connector.
    * 
    * @param ecuInst The given ECU instance.
    * @param connector The given connector.
    * @return A list of physical channel connected to the connector.
    */
   public static List<PhysicalChannel> getConnectedPhysicalChannelsOnConnector(
      final ECUInstance ecuInst,
      final Connector connector)
   {
      final List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();

      final SystemTopologyType topo = ecuInst.getSystemTopologyType();

      for (CommunicationCluster cluster : topo.getCommunicationClusters())
      {
         for (PhysicalChannel channel : cluster.getPhysicalChannels())
         {
            for (PhysicalMediumSegment seg : channel.getPhysicalSegments())
            {
               for (Connector connect : seg.getConnectedEcus())
               {
                  // The connector must be the very same instance and also belong to this ECU; a
                  // channel reached through several segments is still listed once.
                  if (connector == connect
                     && ecuInst.getConnectors().contains(connect)
                     && !(channels.contains(channel)))
                  {
                     channels.add(channel);
                  }
               }
            }
         }
      }

      return channels;
   }

   /**
    * Retrieves the connector for this port instance.
    * 
    * @param ecuInst The given ECU instance.
    * @param portInst The given port instance.
    * @return The connector for this port instance.
    */
   public static Connector getConnector(
      final ECUInstance ecuInst,
      final ECUCommunicationPortInstance portInst)
   {
      // Returns the first connector whose comm port is this exact instance, or null when none
      // matches.
      for (Connector connect : ecuInst.getConnectors())
      {
         if (connect.getCommPort() == portInst)
            return connect;
      }

      return null;
   }
}
