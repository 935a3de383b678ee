/*
 * Lists the CAN clusters among a system's fibex elements, keeping their order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CanClustersCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object object) {
		// The argument must be an autosar3x System; the fully qualified name avoids a clash with
		// java.lang.System.
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<CanCluster> result = new ArrayList<CanCluster>();
		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof CanCluster) {
				CanCluster cc = (CanCluster) fe;
				result.add(cc);
			}
		}
		return result;
	}
}
