/*
 * Tree node for LinTpChannel objects, labelled with a fixed prefix and the optional N-SDU name.
 * Its children are the target, source, N-SDU, data PDU and flow-control objects, always in that
 * order, and any that are null are left out. The list therefore holds between zero and five
 * entries.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.transportprotocols.LinTpChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = { "default" }, extendedClasses = {
		LinTpChannel.class })
public class LinTpChannelItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.LinTpChannelItem";

	public String getText(Object object) {
		// The N-SDU short name is appended only when the N-SDU is set.
		LinTpChannel linTpChannel = (LinTpChannel)object;
		StringBuilder label = new StringBuilder("Lin Tp Connection Channel");
		if (linTpChannel.getLinTpNSdu() != null) {
			label.append(" - ").append(linTpChannel.getLinTpNSdu().getShortName());
		}
		return label.toString();
	}

	// Example: a channel with only a source and a data PDU set yields [source, dataPdu]. A channel
	// with none of them set yields an empty list.
	public Collection<?> getChildren(Object object) {
		LinTpChannel linTpChannel = (LinTpChannel)object;
		List<ARObject> result = new ArrayList<ARObject>();
		if (linTpChannel.getTarget() != null) {
			result.add(linTpChannel.getTarget());
		}
		if (linTpChannel.getSource() != null) {
			result.add(linTpChannel.getSource());
		}
		if (linTpChannel.getLinTpNSdu() != null) {
			result.add(linTpChannel.getLinTpNSdu());
		}
		if (linTpChannel.getDataPdu() != null) {
			result.add(linTpChannel.getDataPdu());
		}
		if (linTpChannel.getFlowControl() != null) {
			result.add(linTpChannel.getFlowControl());
		}
		return result;
	}
	
	


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/LinTpChannel.gif";
	}

}
