package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

/**
 * Folder shown under each schedulable entity. Its children are the entity's called entries.
 */
@Tree(parents = BswSchedulableEntityItem.ID, priority = 100)
public class CalledEntriesCategory extends AbstractItem {

	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.CalledEntriesCategory";

    public Collection<?> getChildren(Object object) {
		return ((BswSchedulableEntity) object).getCalledEntries();
	}

	@Override
    public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

    public String getText(Object element) {
		return "Called Entries";
	}
	
}
