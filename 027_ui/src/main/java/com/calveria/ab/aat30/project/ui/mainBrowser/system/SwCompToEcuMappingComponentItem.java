/*
 * Supplies the tree label, icon and children for one SwCompToEcuMappingComponent in the system
 * mapping browser. The label and icon come from the component's target prototype. When no target
 * is set, the label falls back to the owning SwcToEcuMapping's short name and the icon to the
 * inherited one. Children are the SwcToImplMapping entries of the same system mapping for which
 * SwcToEcuMapping_ExtendedApi finds an equivalent component, so SwcToImplMappingItem nodes can
 * hang beneath it; calibration-parameter component types get none.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.SystemMapping;
import autosar3x.system.swmapping.SwcToImplMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToEcuMapping_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem}",
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem}"
}, extendedClasses = SwCompToEcuMappingComponent.class, priority = 100)
public class SwCompToEcuMappingComponentItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwCompToEcuMappingComponentItem";

	@Override
	public String getImageName(Object element) {
		// The icon path is built from the first interface that the runtime type object's class
		// implements, so a type whose class implements interface X first yields "full/obj16/X". A
		// missing target prototype throws inside the try, and a null type also leads to the
		// inherited icon.
		SwCompToEcuMappingComponent swCompToEcuMappingComponent = (SwCompToEcuMappingComponent) element;
		ComponentType componentType = null;
		try {
			componentType = swCompToEcuMappingComponent.getTargetComponentPrototype().getType();
		}
		catch(NullPointerException npe) {
			componentType = null;
		}
		if (componentType != null) {
			return "full/obj16/" + componentType.getClass().getInterfaces()[0].getSimpleName();
		}
		return super.getImageName(element);
	}

	@Override
	public String getText(final Object element) {
		SwCompToEcuMappingComponent swCompToEcuMappingComponent = (SwCompToEcuMappingComponent) element;
		ComponentPrototype targetProto = swCompToEcuMappingComponent.getTargetComponentPrototype();
		// Without a target prototype the label names the owning SwcToEcuMapping instead. Otherwise
		// it is the prototype's short name followed by its fully qualified name in parentheses.
		if (targetProto == null) {
			return "A Swc Comp To Ecu Mapping Component from " + swCompToEcuMappingComponent.getSwcToEcuMapping().getShortName() + " without target Component Prototype";
		}
		return targetProto.getShortName() + " (" + IdentifiableUtil30.getFullyQualifiedName(targetProto) + ")";
	}

	public Collection<?> getChildren(Object element) {
		SwCompToEcuMappingComponent thisOne = (SwCompToEcuMappingComponent) element;
		
		if (thisOne.getTargetComponentPrototype() != null && thisOne.getTargetComponentPrototype().getType() instanceof CalprmComponentType) { 
			return Collections.EMPTY_LIST; // no Mapped Implementation should be shown
		}
		
		List<SwcToImplMapping> result = new ArrayList<SwcToImplMapping>();

		// Each implementation mapping of the enclosing system mapping is kept when an equivalent
		// component is found for this one. The contains check keeps a mapping once even if the
		// source list repeats it.
		SystemMapping systemMapping = thisOne.getSwcToEcuMapping().getSystemMapping();
		for (SwcToImplMapping implMap : systemMapping.getSwImplMappings()) {
			SwCompToImplMappingComponent implMapComp = SwcToEcuMapping_ExtendedApi.findEquivalentSwCompToImplMappingComponentOf(thisOne, implMap);
			if (implMapComp != null && !result.contains(implMap)) {
				result.add(implMap);
			}
		}
		return result;
	}

}
