/*
 * Tree item that labels CommunicationTransceiver elements with their short name and gives them one
 * fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.CommunicationTransceiver;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = CommunicationTransceiver.class)
public class CommunicationTransceiverItem extends AbstractItem {

	/**
	 * The transceiver ports category lists this exact string as its parent, so the two values must
	 * stay equal.
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CommunicationTransceiverItem"; //$NON-NLS-1$

	@Override
	public String getText(final Object object) {
		// The label is the bare short name, not the UiUtil text used by sibling items. A
		// non-transceiver element fails the cast with ClassCastException.
		final CommunicationTransceiver transceiver = (CommunicationTransceiver) object;
		return transceiver.getShortName();
	}

	@Override
	public String getImageName(final Object element) {
		// One icon for all transceivers, whatever the element.
		return "/icons/full/obj16/trelement.gif";
	}

}
