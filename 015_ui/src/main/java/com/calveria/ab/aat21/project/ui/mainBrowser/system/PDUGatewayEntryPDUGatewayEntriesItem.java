/*
 * Labels gateway entries in the browser tree with a one-line summary built from the short names of
 * their source and destination, and gives every entry the same generic icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.GatewayEntry;
import autosar21.system.communication.PDUGatewayEntry;
import autosar21.system.communication.SignalGatewayEntry;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for PDUGatewayEntry (PDU Gateway Entry > PDU Gateway Entries).
 */
@Tree(parents = "default", extendedClasses = { GatewayEntry.class })
public class PDUGatewayEntryPDUGatewayEntriesItem extends AbstractItem {
	/** Item ID. */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.PDUGatewayEntryPDUGatewayEntriesItem"; //$NON-NLS-1$


	@Override
	public String getText(Object object) {
		// PDU gateway entries are checked first. Each side whose reference is unset prints as "?";
		// for example, source PDU A with no destination gives "PDU gateway entry - source PDU: A,
		// dest PDU: ?".
		if (object instanceof PDUGatewayEntry)
		{
			PDUGatewayEntry pge = (PDUGatewayEntry) object; 
			return "PDU gateway entry"
				+ " - source PDU: "
				+ ((pge.getSourcePDU() == null) ? "?" : pge.getSourcePDU().getSourcePDU().getShortName())
				+ ", dest PDU: "
				+ ((pge.getDestinationPDU() == null) ? "?" : pge.getDestinationPDU().getDestinationPDU().getShortName());
		} else if (object instanceof SignalGatewayEntry)
		{
			// Signal gateway entries read their names through the cluster signal references, with
			// the same "?" rule for an unset side.
			SignalGatewayEntry sge = (SignalGatewayEntry) object; 
			return "Signal gateway entry"
				+ " - source cluster signal: "
				+ ((sge.getSourceClusterSignal() == null) ? "?" : sge.getSourceClusterSignal().getClusterSignal().getShortName())
				+ ", dest cluster signal: "
				+ ((sge.getDestinationClusterSignal() == null) ? "?" : sge.getDestinationClusterSignal().getDestinationClusterSignal().getShortName());
		}
		// Any entry that is neither a PDU nor a signal gateway entry is shown as just "?".
		return "?";
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif"; //$NON-NLS-1$
	}

}
