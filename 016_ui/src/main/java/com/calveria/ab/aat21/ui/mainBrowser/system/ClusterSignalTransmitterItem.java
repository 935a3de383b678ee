/*
 * Labels a ClusterSignalTransmitter tree node with the text of the ECU communication port instance
 * it refers to.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignalTransmitter;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class ClusterSignalTransmitterItem extends AbstractItem {
	@Override
	public String getText(Object o) {
		if (o instanceof ClusterSignalTransmitter) {
			ClusterSignalTransmitter cst = (ClusterSignalTransmitter) o;
			if ((cst.getCommunicationPort() != null)&&(cst.getCommunicationPort().getEcuCommunicationPortInstance() != null)) {
				 return UiUtil
						.getText(cst.getCommunicationPort().getEcuCommunicationPortInstance());
			}
		}
		// Reached for any other object, or when the port or its instance is missing, so the node
		// gets a null label.
		return null;
	}
}
