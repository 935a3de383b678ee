/*
 * Labels a cluster signal receiver with the short names of its communication ports' ECU port
 * instances, each followed by a space, inside parentheses.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.systemsignal.ClusterSignalReceiver;
import autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ClusterSignalReceiverClusterSignalReceiversItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		ClusterSignalReceiver csr = (ClusterSignalReceiver) object;
		String str = "ClusterSignalReceiver (";
		for (ClusterSignalReceiverCommunicationPort csrcp : csr.getCommunicationPorts()) {
			// Example: ports A and B give "ClusterSignalReceiver (A B )", and no ports give
			// "ClusterSignalReceiver ()".
			str = str + csrcp.getEcuCommunicationPortInstance().getShortName() + " ";
		}
		str = str + ")";
		return str;
	}
}
