/*
 * Lists a system's gateways as a tree category by filtering its FIBEX elements down to Gateway
 * instances, keeping their order in the system; a system without gateways yields an empty list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GatewayCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		for (FibexElement fe : sys.getFibexElements())
			if (fe instanceof Gateway)
				result.add(fe);
		return result;
	}
}
