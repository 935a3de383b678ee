/*
 * Tree item for the component part of a software-to-ECU mapping constraint. It is shown under a
 * fixed label, and its children are the component prototypes it refers to, as the getter returns
 * them.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.swmapping.instanceref.SwcToEcuMappingConstraintComponent;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class SwcToEcuMappingConstraintComponentItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "Ecu ShortName Mapping Constraints";
	}

	public Collection<?> getChildren(Object object) {
		SwcToEcuMappingConstraintComponent swcToEcuMappingConstraintComponent = (SwcToEcuMappingConstraintComponent) object;
		return swcToEcuMappingConstraintComponent.getComponentPrototypes();
	}

}
