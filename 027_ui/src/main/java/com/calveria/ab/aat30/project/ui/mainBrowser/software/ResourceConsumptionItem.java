/*
 * Tree item for resource consumption objects, labelled by short name. Its ID is the parent that
 * the execution time, heap usage and object file section folders name.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(extendedClasses = { ResourceConsumption.class }, parents = { "default" })
public class ResourceConsumptionItem extends AbstractItem {
	
	// Must match the parents string in the category classes, or they lose their place under this
	// node.
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionItem";
	
	@Override
	public String getText(Object o) {
		// The cast is unchecked, so a non-ResourceConsumption object throws ClassCastException.
		return ((ResourceConsumption) o).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ResourceConsumption.gif";
	}
}
