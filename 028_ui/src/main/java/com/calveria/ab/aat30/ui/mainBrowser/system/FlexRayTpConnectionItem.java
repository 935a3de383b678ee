/*
 * Presents a FlexRay TP connection under a fixed label, with its transmit PDUs followed by
 * whichever of its flow-control PDU, direct and reversed TP SDUs, target and source are set.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.FlexRayTpConnection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FlexRayTpConnectionItem extends AbstractItem
{

  @Override
  public String getText( Object object )
  {
    // The label does not depend on the connection, so sibling connections all show the same text.
    return "FlexRay Tp Connection";
  }

  public Collection< ? > getChildren( Object object )
  {
    FlexRayTpConnection flexRayTpConnection = ( FlexRayTpConnection ) object;
    // Each single reference is null-checked so unset ones are left out, while the transmit PDUs
    // are added as a whole list; a connection with two transmit PDUs and only a target set gives
    // three children.
    List< ARObject > result = new ArrayList< ARObject >();

    // Add Transmit Pdus
    result.addAll( flexRayTpConnection.getTransmitPdus() );

    // Add flowcontrol PDU
    if ( flexRayTpConnection.getFlowControlPdu() != null )
    {
      result.add( flexRayTpConnection.getFlowControlPdu() );
    }

    // Add Direct Tp SDU
    if ( flexRayTpConnection.getDirectTpSdu() != null )
    {
      result.add( flexRayTpConnection.getDirectTpSdu() );
    }

    // Add Reverse Tp SDU
    if ( flexRayTpConnection.getReversedTpSdu() != null )
    {
      result.add( flexRayTpConnection.getReversedTpSdu() );
    }

    // Add Target
    if ( flexRayTpConnection.getTarget() != null )
    {
      result.add( flexRayTpConnection.getTarget() );
    }

    // Add Source
    if ( flexRayTpConnection.getSource() != null )
    {
      result.add( flexRayTpConnection.getSource() );
    }

    return result;
  }

}
