/*
 * Labels signal position nodes with their own short name, the referenced system signal's name, the
 * start position and the packing byte order literal.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.pdustructure.SignalPosition;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;

/**
 * TreeViewer item for signal positions.
 */
@Tree(parents = "default", extendedClasses = SignalPosition.class)
public class SignalPositionIncludedSignalsItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SignalPositionIncludedSignalsItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		// The cast assumes the tree only passes SignalPosition objects here, as the @Tree
		// registration indicates.
		SignalPosition sp = (SignalPosition) object;
		// When IdentifiableUtil21.isValidRef rejects the signal reference, the signal name becomes
		// "?". Example: name "sp1", signal "Speed", start 8 gives "sp1 (Speed) start pos: 8, byte
		// order : " followed by the byte order literal.
		return sp.getShortName() + " (" + (IdentifiableUtil21.isValidRef(sp.getSystemSignal()) ? sp.getSystemSignal().getShortName() : "?") 
			+ ") start pos: " + sp.getStartPosition() + ", byte order : " + sp.getPackingByteOrder().getLiteral();
	}

	public SignalPositionIncludedSignalsItem() {
		super();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
	
}
