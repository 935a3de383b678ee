/*
 * Labels a communication transceiver in the tree by its short name; any other element type makes
 * the cast fail.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.CommunicationTransceiver;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class CommunicationTransceiverItem extends AbstractItem
{

	public CommunicationTransceiverItem() {
		super();
	}

	@Override
	public String getText(Object object) {
		return ((CommunicationTransceiver)object).getShortName();
	}

}
