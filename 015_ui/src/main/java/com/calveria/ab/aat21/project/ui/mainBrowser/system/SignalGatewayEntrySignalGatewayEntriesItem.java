/*
 * Builds the one-line tree label for gateway entries. PDU entries show their source and
 * destination PDU short names, and signal entries show their source and destination cluster signal
 * short names. A "?" replaces any side whose reference is unset.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.PDUGatewayEntry;
import autosar21.system.communication.SignalGatewayEntry;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * TreeViewer item for signal gateway entries.
 */
@Tree(parents = "default", extendedClasses = SignalGatewayEntry.class)
public class SignalGatewayEntrySignalGatewayEntriesItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SignalGatewayEntrySignalGatewayEntriesItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		
		// The PDU test runs first. An object that is both kinds is therefore labelled as a PDU
		// entry.
		if (object instanceof PDUGatewayEntry) {
			PDUGatewayEntry pge = (PDUGatewayEntry) object;
			// Only the outer source and destination references are null-checked. The inner PDU
			// each one points to is dereferenced directly. Example: source "A", no destination
			// gives "PDU gateway entry - source PDU: A, dest PDU: ?".
			return "PDU gateway entry - source PDU: " + (pge.getSourcePDU() == null ? "?" : pge.getSourcePDU().getSourcePDU().getShortName()) 
				+ ", dest PDU: " + (pge.getDestinationPDU() == null ? "?" : pge.getDestinationPDU().getDestinationPDU().getShortName());
			}
		if (object instanceof SignalGatewayEntry) {
			SignalGatewayEntry sge = (SignalGatewayEntry) object;
			// The source side reads getClusterSignal() and the destination side reads
			// getDestinationClusterSignal(). Each side is checked for null only at the outer
			// reference.
			return "Signal gateway entry - source cluster signal: " + (sge.getSourceClusterSignal() == null ? "?" : sge.getSourceClusterSignal().getClusterSignal().getShortName()) 
				+ ", dest cluster signal: "+ (sge.getDestinationClusterSignal() == null ? "?" : sge.getDestinationClusterSignal().getDestinationClusterSignal().getShortName());
		}
				
		// Reached for any object that is neither entry type, including null.
		return "?";
	}

	public SignalGatewayEntrySignalGatewayEntriesItem() {
		super();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
	
}
