/*
 * Shows an ECU by its short name, with its connections as children.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.ecuresource.ECU;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

/**
 * Tree node representing TP_ECUs.
 *
 */

public class ECUItem  extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((ECU) object).getShortName();
	}


public Collection<?> getChildren(Object object) {
	// The node value must be an ECU; its connections list is returned as the children.
	ECU ecu = (ECU) object;
	return ecu.getConnections();
}
}
