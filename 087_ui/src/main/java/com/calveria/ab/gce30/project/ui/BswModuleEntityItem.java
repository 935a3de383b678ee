package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswModuleEntity;

import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every BswModuleEntity element. It is labelled by its short name and has its own
 * icon.
 */
@Tree(parents = {"default"}, extendedClasses = {BswModuleEntity.class})
public class BswModuleEntityItem extends AbstractItem {
	
	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleEntityItem";

	/**
	 * Indicate the label for this element
	 * The label is extracted from the name
	 * @param object element in the model that this item manages
	 * @return label of this item
	 */
    public String getText(Object object) {
		// Only BswModuleEntity objects reach here; any other type fails the cast.
		BswModuleEntity bswModuleEntity = (BswModuleEntity) object;
		return bswModuleEntity.getShortName();
	}

	@Override
    public String getImageName(Object element) {
		return "/icons/full/obj16/BswModuleEntity.gif";
	}

}
