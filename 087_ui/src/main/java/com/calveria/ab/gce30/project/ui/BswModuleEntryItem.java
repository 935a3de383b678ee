package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;

import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every BswModuleEntry element. It is labelled by its short name and has its own
 * icon.
 */
@Tree(parents = {"default"}, extendedClasses = {BswModuleEntry.class})
public class BswModuleEntryItem extends AbstractItem {
	
	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleEntryItem";

	/**
	 * Indicate the label for this element
	 * The label is extracted from the name
	 * @param object element in the model that this item manages
	 * @return label of this item
	 */
    public String getText(Object object) {
		// Only BswModuleEntry objects reach here; any other type fails the cast.
		BswModuleEntry bswModuleEntry = (BswModuleEntry) object;
		return bswModuleEntry.getShortName();
	}

	@Override
    public String getImageName(Object element) {
		return "/icons/full/obj16/BswModuleEntry.gif";
	}

}
