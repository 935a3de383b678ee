/*
 * Labels a clustered-component instance reference in the tree with the text PrintService builds
 * for it, not with a short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * A ComponentClusteringClusteredComponent
 * 
 */
public class ComponentClusteringClusteredComponentItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		ComponentClusteringClusteredComponent componentClusteringClusteredComponent = (ComponentClusteringClusteredComponent) object;
		// The label comes from the shared static PrintService instance, so it changes whenever
		// that service's printing rules change.
		return PrintService.instance.print(componentClusteringClusteredComponent);
	}

}
