/*
 * Lists a system's IPdu groups as a tree category by filtering its FIBEX elements down to
 * IPduGroup instances, keeping their order in the system; a system without groups yields an empty
 * list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IPduGroupsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<FibexElement> result = new ArrayList<FibexElement>();
		for (FibexElement fe : sys.getFibexElements())
			if (fe instanceof IPduGroup)
				result.add(fe);
		return result;
	}
}
