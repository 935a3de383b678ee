/*
 * Filters an autosar3x System's fibex elements down to NPdu instances, keeping their stored order.
 * It returns an empty list when none match.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.NPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NPdusCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		// Fully qualified so that it is not taken for java.lang.System.
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		for (FibexElement fe: sys.getFibexElements()) {
			if (fe instanceof NPdu) {
				result.add(fe);
			}
		}
		return result;
	}
}
