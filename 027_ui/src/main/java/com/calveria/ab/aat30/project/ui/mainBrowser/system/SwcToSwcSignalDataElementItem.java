/*
 * Shows one data element of a software-component-to-software-component signal as a tree node. Its
 * label is the short name of the referenced data element prototype. Its children are the
 * references that locate that element. The annotation places the node under the signal item in
 * each of four signal-path branches: common, forbidden, permissible and separate.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The four parent paths are the same except for their fourth entry, which selects the signal path
 * kind. A new signal path kind needs another path here.
 */
@Tree (parents= {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.CommonSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SeparateSignalPathItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem}"},
extendedClasses={SwcToSwcSignalDataElement.class})
public class SwcToSwcSignalDataElementItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalDataElementItem";

	// The label comes from the prototype that the instance reference points to, not from the
	// reference object itself.
	public String getText(Object object) {
		SwcToSwcSignalDataElement swcToSwcSignalDataElement = (SwcToSwcSignalDataElement)object;
		return  swcToSwcSignalDataElement.getDataElementPrototype().getShortName();
	}
	

	 // Children are returned in a fixed order: the composition, then all component prototypes,
	 // then the port prototype.
	 public Collection<?> getChildren(Object object) {
		SwcToSwcSignalDataElement swcToSwcSignalDataElement = (SwcToSwcSignalDataElement)object;
		List<ARObject> result = new ArrayList<ARObject>();
		
		// Composition and port are checked for null, so an unset reference adds no null entry to
		// the list. The component prototypes are added as a whole collection, so when that
		// collection is empty nothing is added between the two.
		if (swcToSwcSignalDataElement.getSoftwareComposition() != null){
			result.add(swcToSwcSignalDataElement.getSoftwareComposition());
		}
		
		result.addAll(swcToSwcSignalDataElement.getComponentPrototypes());
		
		if (swcToSwcSignalDataElement.getPortPrototype() != null){
			result.add(swcToSwcSignalDataElement.getPortPrototype());
		}
		 
		return	result ;		
	}
	
	@Override
	public String getImageName(Object element) {
		// The icon path is absolute and includes the ".gif" extension.
		return "/icons/full/obj16/SwcToSwcSignalDataElement.gif";
	}
}
