/*
 * Given the system model, returns the system's FIBEX elements that are IPdu groups, in their
 * original order; if there are none, the list is empty.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IPduGroupsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof IPduGroup) {
				result.add(fe);
			}
		}
		return result;
	}

}
