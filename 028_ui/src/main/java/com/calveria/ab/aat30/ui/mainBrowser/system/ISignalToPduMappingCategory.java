/*
 * Shows a SignalIPdu's signal-to-PDU mappings as its children, returning the list from
 * getSignalToPduMappings without building a new one.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class ISignalToPduMappingCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		SignalIPdu signalIPdu = (SignalIPdu) object;
		return signalIPdu.getSignalToPduMappings();
	}

}
