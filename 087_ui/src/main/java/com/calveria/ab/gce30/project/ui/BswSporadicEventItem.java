package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswSporadicEvent;

import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for every BswSporadicEvent element. It is labelled by its short name and has its own
 * icon.
 */
@Tree(parents = {"default"}, extendedClasses = {BswSporadicEvent.class})
public class BswSporadicEventItem extends AbstractItem {
	
	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswSporadicEventItem";

	/**
	 * Indicate the label for this element
	 * The label is extracted from the name
	 * @param object element in the model that this item manages
	 * @return label of this item
	 */
    public String getText(Object object) {
		// Only BswSporadicEvent objects reach here; any other type fails the cast.
		BswSporadicEvent bswSporadicEvent = (BswSporadicEvent) object;
		return bswSporadicEvent.getShortName();
	}

	@Override
    public String getImageName(Object element) {
		return "/icons/full/obj16/BswSporadicEvent.gif";
	}

}
