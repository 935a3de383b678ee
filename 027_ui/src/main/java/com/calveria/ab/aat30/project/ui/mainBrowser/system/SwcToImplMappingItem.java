/*
 * Labels a SwcToImplMapping node with the short name of its component implementation and gives it
 * a fixed icon. Both parent chains end in SwCtoECUMappingItem and SwCompToEcuMappingComponentItem,
 * whose getChildren supplies these mappings.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.swmapping.SwcToImplMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem}",
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem}"
}, extendedClasses = SwcToImplMapping.class)
public class SwcToImplMappingItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwcToImplMappingItem";

	@Override
	public String getText(final Object element) {
		// A missing implementation shows as "Implementation: ?", and an implementation named Impl1
		// shows as "Implementation: Impl1".
		SwcToImplMapping elt = (SwcToImplMapping) element;
		return "Implementation: " + (elt.getComponentImplementation() == null ? "?" : elt.getComponentImplementation().getShortName());
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwcToImplMapping.gif";
	}
	
}
