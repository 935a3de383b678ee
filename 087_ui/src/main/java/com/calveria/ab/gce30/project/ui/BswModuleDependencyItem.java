package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;

import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every BswModuleDependency element. It is labelled by its short name and has its
 * own icon.
 */
@Tree(parents = {"default"}, extendedClasses = {BswModuleDependency.class})
public class BswModuleDependencyItem extends AbstractItem {
	
	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleDependencyItem";

	/**
	 * Indicate the label for this element
	 * The label is extracted from the name
	 * @param object element in the model that this item manages
	 * @return label of this item
	 */
	public String getText(Object object) {
		// Only BswModuleDependency objects reach here; any other type fails the cast.
		BswModuleDependency bswModuleDependency = (BswModuleDependency) object;
		return bswModuleDependency.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/BswModuleDependency.gif";
	}

}
