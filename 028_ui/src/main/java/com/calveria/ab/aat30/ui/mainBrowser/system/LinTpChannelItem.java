/*
 * Tree node for a LIN transport-protocol channel. It is labelled by the short name of its N-SDU
 * and expands into the elements the channel references.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.LinTpChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LinTpChannelItem extends AbstractItem {

	public String getText(Object object) {
		LinTpChannel linTpChannel = (LinTpChannel) object;
		// A channel with no N-SDU gets the label "Lin Tp Connection Channel - " with nothing after
		// the dash.
		String name = linTpChannel.getLinTpNSdu() != null ? linTpChannel.getLinTpNSdu().getShortName() : "";
		return "Lin Tp Connection Channel - " + name;
	}

	public Collection<?> getChildren(Object object) {
		LinTpChannel linTpChannel = (LinTpChannel) object;
		// Children come in a fixed order: target, source, N-SDU, data PDU, flow control. Null
		// references are skipped, so the list holds zero to five entries.
		List<ARObject> result = new ArrayList<ARObject>();
		if(linTpChannel.getTarget()!=null) result.add(linTpChannel.getTarget());
		if(linTpChannel.getSource()!=null) result.add(linTpChannel.getSource());
		if(linTpChannel.getLinTpNSdu()!=null) result.add(linTpChannel.getLinTpNSdu());
		if(linTpChannel.getDataPdu()!=null) result.add(linTpChannel.getDataPdu());
		if(linTpChannel.getFlowControl()!=null) result.add(linTpChannel.getFlowControl());
		return result;
	}
	

}
