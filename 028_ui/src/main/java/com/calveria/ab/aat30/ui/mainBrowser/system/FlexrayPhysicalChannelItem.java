/*
 * Presents a physical channel by its short name and shows as children only its FlexRay frame
 * triggerings, skipping triggerings of other types.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexrayPhysicalChannelItem extends AbstractItem
{

  @Override
  public String getText( Object object )
  {
    // The argument is cast to the generic PhysicalChannel, so any channel kind can be labelled by
    // this item.
    PhysicalChannel physicalChannel = ( PhysicalChannel )object;
    return physicalChannel.getShortName();
  }

  public Collection< ? > getChildren( Object object )
  {
    PhysicalChannel physicalChannel = ( PhysicalChannel ) object;
    List< FlexrayFrameTriggering > result = new ArrayList< FlexrayFrameTriggering >();

    // A channel with two FlexRay triggerings and one of another type gets two children, kept in
    // the channel's order.
    for ( FrameTriggering ft : physicalChannel.getFrameTriggerings() )
    {
      if ( ft instanceof FlexrayFrameTriggering )
      {
        result.add( ( FlexrayFrameTriggering ) ft );
      }
    }
    return result;
  }
}
