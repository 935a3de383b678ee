/*
 * Lists only the DcmIPdu elements among a system's fibex elements as children, in the system's
 * order.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tree node representing DcmIPdus
 *
 */

public class DcmIPdusCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		// Uses the fully qualified autosar3x.system.System so it does not clash with
		// java.lang.System.
		autosar3x.system.System system = (autosar3x.system.System) object;
		
		List<FibexElement> result = new ArrayList<FibexElement>();
		for(FibexElement fibexElement : system.getFibexElements()) {
			// Casting to Object first means the compiler accepts the instanceof whatever the
			// static relation between FibexElement and DcmIPdu.
			if((Object) fibexElement instanceof DcmIPdu) result.add(fibexElement);
		}
		
		return result;
	}
	
}
