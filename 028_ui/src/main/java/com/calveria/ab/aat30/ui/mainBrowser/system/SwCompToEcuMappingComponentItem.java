/*
 * Tree item for a component mapped to an ECU. Its icon and label come from the target component
 * prototype. Its children are the implementation mappings of the same system mapping that contain
 * an equivalent component entry, each listed once.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.SystemMapping;
import autosar3x.system.swmapping.SwcToImplMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent;

import com.calveria.ab.common30.ui.extendedapi.system.SwcToEcuMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SwCompToEcuMappingComponentItem extends AbstractItem {

	@Override
	public String getImageName(Object object) {
		final ComponentPrototype targetProto = ((SwCompToEcuMappingComponent) object).getTargetComponentPrototype();
		if (targetProto == null)
			return super.getImageName(object);
		ComponentType componentType = targetProto.getType();
		if (componentType != null)
			return "full/obj16/"+componentType.getClass().getInterfaces()[0].getSimpleName();
		return super.getImageName(object);
	}

	@Override
	public String getText(Object object) {
		final SwCompToEcuMappingComponent swCompToEcuMappingComponent = (SwCompToEcuMappingComponent) object;
		final ComponentPrototype targetProto = swCompToEcuMappingComponent.getTargetComponentPrototype();
		// A mapping without a target prototype is shown as "?".
		if (targetProto == null) return "?";
		return targetProto.getShortName();
	}

	public Collection<?> getChildren(Object object) {
		final SwCompToEcuMappingComponent ecuMapComp = (SwCompToEcuMappingComponent) object;
		final List<SwcToImplMapping> result = new ArrayList<>();
    // The method walks up to the owning system mapping, so both the ECU mapping and its system
    // mapping must be set.
    final SystemMapping systemMapping = ecuMapComp.getSwcToEcuMapping().getSystemMapping();
    for (SwcToImplMapping implMap : systemMapping.getSwImplMappings()) {
    	SwCompToImplMappingComponent implMapComp = SwcToEcuMapping_ExtendedApi.findEquivalentSwCompToImplMappingComponentOf(ecuMapComp, implMap);
    	// The contains check keeps each implementation mapping once, in the order of the system
    	// mapping's list.
    	if (implMapComp != null && !result.contains(implMap)) {
    		result.add(implMap);
    	}
    }
		return result;
	}

}
