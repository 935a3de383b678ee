/*
 * Renders a separated-component instance reference as a leaf under a component separation, with a
 * label built by PrintService and a fixed icon. Its two parent chains mirror the separation
 * branch. One starts at the package mapping item and the other at the project mapping category,
 * and both end at ComponentSeparationItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationItem}",
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationItem}"
	}, extendedClasses = ComponentSeparationSeparatedComponent.class)
public class ComponentSeparationSeparatedComponentItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationSeparatedComponentItem";
	
	@Override
	public String getText(Object object)
	{
		ComponentSeparationSeparatedComponent componentSeparationSeparatedComponent = (ComponentSeparationSeparatedComponent) object;
		// All label formatting is done by the shared PrintService instance; this class only casts
		// the element and passes it on.
		return PrintService.instance.print(componentSeparationSeparatedComponent);
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/ComponentSeparationSeparatedComponent.gif";
	}
}
