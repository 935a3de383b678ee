/*
 * Category node under a System that lists the System's FIBEX elements that are multiplexed I-PDUs.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiplexedIPdusCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		// Builds a fresh list on each call and keeps the source order. Frames, other PDU kinds and
		// all other FIBEX elements fail the instanceof test and are skipped.
		for(FibexElement fe : sys.getFibexElements()) {
			if(fe instanceof MultiplexedIPdu) {
				result.add(fe);
			}
		}
		return result;
	}
	
}
