/*
 * Shows a FlexRayTpConnection as a tree node with a fixed label and icon. Its children are the
 * connection's transmit PDUs followed by whichever of its single-valued references are set.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.FlexRayTpConnection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents= {"default"}
, extendedClasses= {FlexRayTpConnection.class})
public class FlexRayTpConnectionItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FlexRayTpConnectionItem";

	@Override
	public String getText(Object channelObject) {
		return "FlexRay Tp Connection";
	}

  // The order is transmit PDUs, then flow control PDU, direct TP SDU, reversed TP SDU, target and
  // source. Each single reference is added only when it is non-null, so a connection with two
  // transmit PDUs and only a source set shows three children. No de-duplication is done, so an
  // object referenced twice appears twice.
  public Collection<?> getChildren(final Object multiplexedPartObject) {
    final FlexRayTpConnection connection = (FlexRayTpConnection)multiplexedPartObject;
    final List<ARObject> result = new ArrayList<ARObject>();
    
    result.addAll(connection.getTransmitPdus());
    if(connection.getFlowControlPdu()!=null) {
      result.add(connection.getFlowControlPdu());
    }
    if(connection.getDirectTpSdu()!=null) {
      result.add(connection.getDirectTpSdu());
    }
    if(connection.getReversedTpSdu()!=null) {
      result.add(connection.getReversedTpSdu());
    }
    if(connection.getTarget()!=null) {
      result.add(connection.getTarget());
    }
    if(connection.getSource()!=null) {
      result.add(connection.getSource());
    }

    return result;
  }
  
  
  public String getImageName(Object aUTOSARObject) {
    return "/icons/full/obj16/FlexRayTpConnection.gif";
  }

}
