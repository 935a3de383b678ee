/*
 * Filters an autosar3x System's fibex elements down to NmPdu instances, keeping their stored
 * order. It returns an empty list when none match.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NmPdusCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		for (FibexElement fe: sys.getFibexElements()) {
			// Widening to Object first lets the instanceof test compile whatever the static
			// relation between FibexElement and NmPdu.
			if ((Object) fe instanceof NmPdu) {
				result.add(fe);
			}
		}
		return result;
	}
}
