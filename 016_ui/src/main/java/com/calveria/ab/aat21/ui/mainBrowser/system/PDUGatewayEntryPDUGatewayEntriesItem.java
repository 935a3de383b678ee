/*
 * Builds tree labels for gateway entries, naming the source and destination PDUs of a PDU entry,
 * or the source and destination cluster signals of a signal entry. A reference that is not set
 * shows as "?", and an object of any other type is labelled "?".
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.PDUGatewayEntry;
import autosar21.system.communication.SignalGatewayEntry;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class PDUGatewayEntryPDUGatewayEntriesItem extends AbstractItem {
	
	@Override
	public String getText(Object object) {
		if (object instanceof PDUGatewayEntry){
			final PDUGatewayEntry pge = (PDUGatewayEntry) object;
			// For example, a source PDU named "P1" with no destination gives "PDU gateway entry -
			// source PDU: P1, dest PDU: ?".
			return "PDU gateway entry - "
				+ "source PDU: " + (pge.getSourcePDU()==null?"?":pge.getSourcePDU().getSourcePDU().getShortName())
				+ ", dest PDU: " + (pge.getDestinationPDU()==null?"?":pge.getDestinationPDU().getDestinationPDU().getShortName());
		} else {
			if (object instanceof SignalGatewayEntry){
			final SignalGatewayEntry sge = (SignalGatewayEntry) object;
			return "Signal gateway entry - "
				+ "source cluster signal: " + (sge.getSourceClusterSignal()==null?"?":sge.getSourceClusterSignal().getClusterSignal().getShortName())
				+ ", dest cluster signal: " + (sge.getDestinationClusterSignal()==null?"?":sge.getDestinationClusterSignal().getDestinationClusterSignal().getShortName());
			} else return "?";
		}
	}
	
}
