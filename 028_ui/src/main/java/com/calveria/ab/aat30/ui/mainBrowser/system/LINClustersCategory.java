/*
 * Lists the LinCluster entries among a System's fibex elements, in their stored order, and skips
 * every other kind of element.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINClustersCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		autosar3x.system.System sys = (autosar3x.system.System) object;
		List<LinCluster> result = new ArrayList<LinCluster>();

		for (FibexElement fe : sys.getFibexElements()) {
			if (fe instanceof LinCluster) {
				LinCluster fc = (LinCluster) fe;
				result.add(fc);
			}
		}

		return result;
	}
}
