package com.calveria.ab.aat21.ui.extendedapi.system;

import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.TopologyFactory;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import org.eclipse.core.runtime.OperationCanceledException;

public class PhysicalChannel_ExtendedApi
{

   /**
    * Creates a physical channel and adds it to the cluster and autocreates a physical medium segment.
    * 
    * @param commCluster The parent communication cluster.
    * @param revealer An object revealer or null.
    * @return A new physical channel
    * @throws OperationCanceledException
    */
   public static PhysicalChannel createPhysicalChannel(
      final CommunicationCluster commCluster,
      final IObjectRevealer revealer) throws OperationCanceledException
   {
      final DialogToolkit dialogUtil = new DialogToolkit() {};

      final PhysicalChannel newPhysicalChannel = TopologyFactory.eINSTANCE.createPhysicalChannel();

      final TextField fShortName = UiUtil.createShortNameTextField(
         newPhysicalChannel.getShortName(),
         IdentifiableUtil21.getIdentifiables(commCluster));

      final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newPhysicalChannel,
         commCluster,
         fShortName,
         revealer);

      // If openDialog throws, nothing below runs, so the cluster is left without the new channel.
      dialogUtil.openDialog(
         1,
         "Create Physical Channel",
         new IField[]
         { shortNameAndPackageFields });

      // The short name is set before computeIdentifiers, so that call sees the name chosen in the
      // dialog.
      newPhysicalChannel.setShortName(shortNameAndPackageFields.getValue());
      IdentifiableUtil21.computeIdentifiers(newPhysicalChannel);

      // The channel is added to the cluster only after its name and identifiers are set.
      commCluster.getPhysicalChannels().add(newPhysicalChannel);

      // The segment is linked to the channel only through setPhysicalChannel and is not returned
      // to the caller.
      final PhysicalMediumSegment newSegment = Autosar21Factory.eINSTANCE.createPhysicalMediumSegment();
      newSegment.setPhysicalChannel(newPhysicalChannel);

      return newPhysicalChannel;
   }

   /**
    * Creates a physical channel and adds it to the cluster
    * @param commCluster The parent communication cluster.
    * @return A new physical channel
    * @throws OperationCanceledException
    */
   public static PhysicalChannel createPhysicalChannel(final CommunicationCluster commCluster)
      throws OperationCanceledException
   {
      final PhysicalChannel newPhysicalChannel = TopologyFactory.eINSTANCE.createPhysicalChannel();

      // No dialog here: a cluster named "Can1" yields the channel name "Can1PhysicalChannel".
      newPhysicalChannel.setShortName(commCluster.getShortName() + "PhysicalChannel");
      IdentifiableUtil21.computeIdentifiers(newPhysicalChannel);

      commCluster.getPhysicalChannels().add(newPhysicalChannel);

      // As in the dialog variant, a segment is created and linked to the new channel.
      final PhysicalMediumSegment newSegment = Autosar21Factory.eINSTANCE.createPhysicalMediumSegment();
      newSegment.setPhysicalChannel(newPhysicalChannel);

      return newPhysicalChannel;
   }
}
