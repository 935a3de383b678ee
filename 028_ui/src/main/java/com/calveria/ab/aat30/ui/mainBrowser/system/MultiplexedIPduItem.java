/*
 * Tree node for a multiplexed I-PDU, labelled with its short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class MultiplexedIPduItem extends AbstractItem {

	public String getText(Object object) {
		return ((MultiplexedIPdu)object).getShortName();
	}

	/**
	 * Returns null rather than a collection, so anything calling getChildren on this item must
	 * handle null.
	 */
	public Collection<?> getChildren(Object object) {
		MultiplexedIPdu pdu = (MultiplexedIPdu) object;
		return null;
	}

}
