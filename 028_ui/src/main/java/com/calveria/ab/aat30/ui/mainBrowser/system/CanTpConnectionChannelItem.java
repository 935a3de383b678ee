package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.CanTpConnectionChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class allows to display a CanTpConnectionChannel 
 * from a System.
 */
public class CanTpConnectionChannelItem extends AbstractItem {

	/**
	 * Gets the name of the CAN TP Connection Channel given object.
	 * 
	 * @param object the CAN TP Connection Channel which name is returned
	 * @return the generated name of the CAN TP Connection Channel
	 */
	@Override
	public String getText(Object object) {
		CanTpConnectionChannel channel = (CanTpConnectionChannel) object;
		// With no TP SDU the label is the bare prefix ending in "Can Tp Connection Channel - ".
		return "Can Tp Connection Channel - "+(channel.getTpSdu() != null ? channel.getTpSdu().getShortName() : "");
	}
	
	/**
	 * Children come in a fixed order: TP SDU, target, source, data PDU, flow control PDU. Each is
	 * added only when set, so a channel with none of them has no children.
	 */
	public Collection<?> getChildren(Object object) {
		CanTpConnectionChannel aCanTpConnectionChannel = (CanTpConnectionChannel) object;
		
		List<ARObject> result = new ArrayList<ARObject>();
		if (aCanTpConnectionChannel.getTpSdu() != null) {
			result.add(aCanTpConnectionChannel.getTpSdu());
		}
		if (aCanTpConnectionChannel.getTarget() != null) {
			result.add(aCanTpConnectionChannel.getTarget());
		}
		if (aCanTpConnectionChannel.getSource() != null) {
			result.add(aCanTpConnectionChannel.getSource());
		}
		if (aCanTpConnectionChannel.getDataPdu() != null) {
			result.add(aCanTpConnectionChannel.getDataPdu());
		}
		if (aCanTpConnectionChannel.getFlowControlPdu() != null) {
			result.add(aCanTpConnectionChannel.getFlowControlPdu());
		}
		return result;
	}
}
