/*
 * Shows a FlexRayTpChannel as a tree node with a fixed icon. The label names the channel's flow
 * control PDU when one is set. The children are the channel's PDU pools, its flow control PDU and
 * its TP connections, in that order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.FlexRayTpChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents= {"default"}
, extendedClasses= {FlexRayTpChannel.class})
public class FlexRayTpChannelItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FlexRayTpChannelItem";

	@Override
	public String getText(Object channelObject) {
		// The label ends with the short name of the channel's flow control PDU, when one is set.
		if(((FlexRayTpChannel)channelObject).getFlowControlPdu()==null) {
			// Checking for null first avoids calling getShortName on a missing PDU, so a channel
			// without a flow control PDU gets the bare label.
			return "Flexray Tp Connection Channel";
		}
		return "Flexray Tp Connection Channel - "+((FlexRayTpChannel)channelObject).getFlowControlPdu().getShortName();
	}

  // Children are gathered in a fixed order: all PDU pools first, then the flow control PDU if it
  // is present, then every TP connection. A null flow control PDU is skipped, so the list holds no
  // null entries; a channel with two pools and one connection but no PDU gives three children.
  public Collection<?> getChildren(final Object multiplexedPartObject) {
    final FlexRayTpChannel channel = (FlexRayTpChannel)multiplexedPartObject;
    final List<ARObject> result = new ArrayList();
    
    result.addAll(channel.getPduPools());
    if(channel.getFlowControlPdu()!=null) {
      result.add(channel.getFlowControlPdu());
    }
    result.addAll(channel.getTpConnections());

    return result;
  }
  
  
  public String getImageName(Object aUTOSARObject) {
    return "/icons/full/obj16/FlexRayTpChannel.gif";
  }

}
