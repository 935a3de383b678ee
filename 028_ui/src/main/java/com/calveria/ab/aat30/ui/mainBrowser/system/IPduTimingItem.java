/*
 * Shows an IPdu timing as a fixed "I-PDU Timing" node whose children are its cyclic, event
 * controlled and request controlled timings.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IPduTimingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "I-PDU Timing";
	}

	public Collection<?> getChildren(Object object) {
		IPduTiming pduTiming = (IPduTiming) object;
		List<ARObject> result = new ArrayList<ARObject>();
		// Only timings that are set are added, in the order cyclic, event controlled, request
		// controlled, so the child list can be empty.
		if (pduTiming.getCyclicTiming() != null)
			result.add(pduTiming.getCyclicTiming());
		if (pduTiming.getEventControlledTiming() != null)
			result.add(pduTiming.getEventControlledTiming());
		if (pduTiming.getRequestControlledTiming() != null)
			result.add(pduTiming.getRequestControlledTiming());
		return result;
	}

}
