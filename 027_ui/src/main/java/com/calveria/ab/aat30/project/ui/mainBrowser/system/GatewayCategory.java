/*
 * Given the system model, returns the system's FIBEX elements that are gateways, in their original
 * order; if there are none, the list is empty.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GatewayCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof Gateway) {
				result.add(fe);
			}
		}
		return result;
	}
}
