/*
 * Category node under a System that lists the System's FIBEX elements that are network-management
 * PDUs.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NmPdusCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		// Builds a new list on each call and keeps the source order. Any FIBEX element that is not
		// an NmPdu instance is skipped.
		for(FibexElement fe : sys.getFibexElements()) {
			if(fe instanceof NmPdu) {
				result.add(fe);
			}
		}
		return result;
	}
	
}
