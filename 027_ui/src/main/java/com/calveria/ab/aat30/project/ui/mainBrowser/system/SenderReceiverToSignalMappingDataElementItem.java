/*
 * Shows a SenderReceiverToSignalMappingDataElement beneath a sender-receiver-to-signal mapping. It
 * pairs a data element with the signal of the mapping that the element reports. The label joins
 * the two short names, and the children are the same two elements, so each can be opened from this
 * node.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;

/**
 * Item representing SenderReceiverToSignalMappingDataElement children of SenderReceiverToSignalMapping { {@link autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement }
 *
 */

@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,"+
			"com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory,"+
			"com.calveria.ab.aat30.ui.mainBrowser.system.DataMappingCategory,"+
			"com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalMappingItem}" }, 
     extendedClasses = { SenderReceiverToSignalMappingDataElement.class } )
public class SenderReceiverToSignalMappingDataElementItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalMappingDataElementItem";
	
	
	@Override
	public String getText(Object object) {
		SenderReceiverToSignalMappingDataElement senderReceiverToSignalMappingDataElement = (SenderReceiverToSignalMappingDataElement ) object;
		// The data element comes first and then the signal; for example, data element Speed and
		// signal SpeedSig give "Speed / SpeedSig".
		return senderReceiverToSignalMappingDataElement.getDataElement().getShortName() + " / "
				+ senderReceiverToSignalMappingDataElement.getSenderReceiverToSignalMapping().getSignal().getShortName();
	}
	
	public Collection<?> getChildren(Object object) {
		
		SenderReceiverToSignalMappingDataElement senderReceiverToSignalMappingDataElement = (SenderReceiverToSignalMappingDataElement ) object;
		// Children come in the reverse order of the label, signal first and then data element, as
		// a fixed-size list built on each call.
		return Arrays.asList( new Identifiable[] { senderReceiverToSignalMappingDataElement.getSenderReceiverToSignalMapping().getSignal(),senderReceiverToSignalMappingDataElement.getDataElement() });
		}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SenderReceiverToSignalMappingDataElement.gif";
	}

}
