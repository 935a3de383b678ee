/*
 * Tree node for a SenderReceiverToSignalMappingDataElement, shown as the short name of the data
 * element and the short name of the mapped signal, separated by " / ".
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;

public class SenderReceiverToSignalMappingDataElementItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		SenderReceiverToSignalMappingDataElement senderReceiverToSignalMappingDataElement = (SenderReceiverToSignalMappingDataElement) object;
		// A data element "speed" mapped to signal "sigSpeed" is shown as "speed / sigSpeed".
		return senderReceiverToSignalMappingDataElement.getDataElement()
				.getShortName()
				+ " / "
				+ senderReceiverToSignalMappingDataElement
						.getSenderReceiverToSignalMapping().getSignal()
						.getShortName();
	}

	public Collection<?> getChildren(Object object) {
		SenderReceiverToSignalMappingDataElement senderReceiverToSignalMappingDataElement = (SenderReceiverToSignalMappingDataElement) object;
		// There are always exactly two children, the signal first and the data element second,
		// read through the same references the label uses.
		return Arrays.asList(new Identifiable[] {
				senderReceiverToSignalMappingDataElement
						.getSenderReceiverToSignalMapping().getSignal(),
				senderReceiverToSignalMappingDataElement.getDataElement() });
	}

}
