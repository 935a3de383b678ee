/*
 * Labels an IPdu node with its short name and, for a signal IPdu with a timing specification,
 * shows that timing as the single child.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;

public class IPDUItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((IPdu) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		IPdu ipdu = (IPdu) object;
		if (ipdu instanceof SignalIPdu) {
			SignalIPdu signalIPdu = (SignalIPdu) ipdu;
			if (signalIPdu.getIPduTimingSpecification() != null)
				return Arrays.asList(new IPduTiming[] { signalIPdu.getIPduTimingSpecification() });
		}
		// Other IPdus, and signal IPdus without timing, return null rather than an empty list.
		return null;
	}
}
