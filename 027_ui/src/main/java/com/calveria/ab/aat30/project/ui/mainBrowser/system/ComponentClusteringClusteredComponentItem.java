/*
 * Renders a clustered-component instance reference as a leaf in the mapping tree, taking its label
 * from PrintService rather than from a short name, with a fixed icon. The Tree annotation gives
 * two parent chains. One starts at the package mapping item and the other at the project mapping
 * category. Both then run through the system, composition and constraint categories down to the
 * clustering item.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { 
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringConstraintsCategory," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringItem}",
        "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringConstraintsCategory," +
		"com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringItem}"
	}, extendedClasses = ComponentClusteringClusteredComponent.class)
public class ComponentClusteringClusteredComponentItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringClusteredComponentItem";
	
	@Override
	public String getText(Object object)
	{
		ComponentClusteringClusteredComponent componentClusteringClusteredComponent = (ComponentClusteringClusteredComponent) object;
		// The label is built entirely by the shared PrintService instance, so changing how these
		// references read means changing that printer, not this class.
		return PrintService.instance.print(componentClusteringClusteredComponent);
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/ComponentClusteringClusteredComponent.gif";
	}
}
