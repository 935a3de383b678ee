/*
 * Shows a SwcToEcuMappingConstraintComponent under the constraint chain ending in
 * SwcToEcuMappingConstraintItem, with a fixed label and icon whatever the element holds. Its
 * children are the component prototypes that the constraint component refers to.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.swmapping.instanceref.SwcToEcuMappingConstraintComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToEcuMappingConstraintItem}"
}, extendedClasses = SwcToEcuMappingConstraintComponent.class)
public class SwcToEcuMappingConstraintComponentItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwcToEcuMappingConstraintComponentItem";
	
	@Override
	public String getText(final Object element) {
		return "Ecu ShortName Mapping Constraints";
	}

	public Collection<?> getChildren(Object element) {
		// The list from getComponentPrototypes is returned as the children, without filtering or
		// reordering.
		SwcToEcuMappingConstraintComponent swcToEcuMappingConstraintComponent = (SwcToEcuMappingConstraintComponent) element;
		return swcToEcuMappingConstraintComponent.getComponentPrototypes();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwcToEcuMappingConstraintComponent.gif";
	}


	

}
