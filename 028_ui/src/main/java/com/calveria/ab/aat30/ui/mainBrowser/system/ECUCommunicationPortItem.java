/*
 * Shows an ECUCommunicationPort in the tree, labelled by its short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.ecuresource.peripherals.ECUCommunicationPort;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * tree node ECUCommunicationPort
 *
 */

public class ECUCommunicationPortItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ECUCommunicationPort) object).getShortName();
	}
	
}
