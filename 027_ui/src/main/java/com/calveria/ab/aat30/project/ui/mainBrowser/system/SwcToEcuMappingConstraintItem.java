/*
 * Shows a SwcToEcuMappingConstraint under the MappingConstraintsCategory chain with a fixed label
 * and icon. Its children are its components followed by its ECU instances.
 * SwcToEcuMappingConstraintComponentItem names this item as the last link of its parent chain.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.swmapping.SwcToEcuMappingConstraint;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory}"
}, extendedClasses = SwcToEcuMappingConstraint.class, priority = 200)
public class SwcToEcuMappingConstraintItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwcToEcuMappingConstraintItem";
	
	@Override
	public String getText(final Object element) {
		return "SwC to Ecu Mapping Constraints";
	}
	
	public Collection<?> getChildren(final Object element) {
		SwcToEcuMappingConstraint swcToEcuMappingConstraint = (SwcToEcuMappingConstraint) element;
		// Components are added before ECU instances, so for two components and one ECU instance
		// the children read component, component, ECU instance.
		List<ARObject> result = new ArrayList<ARObject>();
		result.addAll(swcToEcuMappingConstraint.getComponents());
		result.addAll(swcToEcuMappingConstraint.getEcuInstances());
		return result;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwcToEcuMappingConstraint.gif";
	}

}
