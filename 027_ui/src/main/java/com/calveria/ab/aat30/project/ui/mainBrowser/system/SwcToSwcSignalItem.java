/*
 * Shows a software-component-to-software-component signal under the same four signal-path parents
 * that the data element item uses. Every such signal has the same fixed label, and its children
 * are its data elements, which the data element item then renders.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.signalpaths.SwcToSwcSignal;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

/**
 * These parent paths must stay in step with the data element item's paths, which extend each of
 * them by this class.
 */
@Tree (parents= {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.CommonSignalPathItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.PermissibleSignalPathItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SeparateSignalPathItem}"},
extendedClasses={SwcToSwcSignal.class})
public class SwcToSwcSignalItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwcToSwcSignalItem";

	// The label is constant, so two signals under one path item look the same in the tree.
	public String getText(Object object) {
			return  "SwC to SwC Signal";
	}
	

	 // The model's data element collection is returned directly rather than copied into a new
	 // list.
	 public Collection<?> getChildren(Object object) {
		SwcToSwcSignal swcSwcToSwcSignal = (SwcToSwcSignal)object;
		return	swcSwcToSwcSignal.getDataElements() ;		
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwcToSwcSignal.gif";
	}

}
