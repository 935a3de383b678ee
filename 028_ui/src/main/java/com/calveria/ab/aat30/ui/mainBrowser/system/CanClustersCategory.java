/*
 * Lists the CAN clusters of a System as tree children. It scans the system's FIBEX elements in
 * order and keeps only CanCluster instances, so other cluster kinds and non-cluster elements never
 * appear, and a system without CAN clusters gives an empty list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibexcore.FibexElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Category component for providing access to Can clusters in the new Tree Browser  
 */
public class CanClustersCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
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
