/*
 * Tree node for any Pdu, labelled with its short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class PDUItem extends AbstractItem {

	public String getText(Object object) {
		return ((Pdu)object).getShortName();
	}

	/**
	 * Returns null rather than a collection, so callers must handle null here.
	 */
	public Collection<?> getChildren(Object object) {
		Pdu pdu = (Pdu) object;
		return null;
	}

}
