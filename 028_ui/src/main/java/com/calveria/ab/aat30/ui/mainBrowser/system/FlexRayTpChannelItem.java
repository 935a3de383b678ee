/*
 * Presents a FlexRay TP channel in the tree, labelled after its flow-control PDU, with its PDU
 * pools, the flow-control PDU and its TP connections as children, in that order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.FlexRayTpChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexRayTpChannelItem extends AbstractItem
{

  @Override
  public String getText( Object object )
  {
    FlexRayTpChannel channel = ( FlexRayTpChannel )object;
    // With no flow-control PDU the label ends in "- "; with one named FcPdu it reads "Flexray Tp
    // Connection Channel - FcPdu".
    return "Flexray Tp Connection Channel - " + (channel.getFlowControlPdu() == null ? "" : channel.getFlowControlPdu().getShortName());
  }

  public Collection< ? > getChildren( Object object )
  {
    FlexRayTpChannel flexRayTpChannel = ( FlexRayTpChannel ) object;
    List< ARObject > result = new ArrayList< ARObject >();

    // Add Pdu pools
    result.addAll( flexRayTpChannel.getPduPools() );

    // Add flowcontrol PDU
    if ( flexRayTpChannel.getFlowControlPdu() != null )
    {
      result.add( flexRayTpChannel.getFlowControlPdu() );
    }

    // Add Tp Connection
    result.addAll( flexRayTpChannel.getTpConnections() );

    return result;
  }
}
