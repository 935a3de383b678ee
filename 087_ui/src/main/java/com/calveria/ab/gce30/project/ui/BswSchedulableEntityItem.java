package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;

import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every BswSchedulableEntity element. It is also the parent under which
 * CalledEntriesCategory is shown.
 */
@Tree(parents = {"default"}, extendedClasses = {BswSchedulableEntity.class})
public class BswSchedulableEntityItem extends AbstractItem {
	
	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswSchedulableEntityItem";

	/**
	 * Indicate the label for this element
	 * The label is extracted from the name
	 * @param object element in the model that this item manages
	 * @return label of this item
	 */
    public String getText(Object object) {
		// Only BswSchedulableEntity objects reach here; any other type fails the cast.
		BswSchedulableEntity bswSchedulableEntity = (BswSchedulableEntity) object;
		return bswSchedulableEntity.getShortName();
	}

	@Override
    public String getImageName(Object element) {
		return "/icons/full/obj16/BswSchedulableEntity.gif";
	}

}
