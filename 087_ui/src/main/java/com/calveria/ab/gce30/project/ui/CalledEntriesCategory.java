package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;
import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

/**
 * Folder shown under each schedulable entity. Its only possible child is the entity's implemented
 * entry.
 */
@Tree(parents = BswSchedulableEntityItem.ID, priority = 100)
public class CalledEntriesCategory extends AbstractItem {

	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.CalledEntriesCategory";

    public Collection<?> getChildren(Object object) {
		BswModuleEntry bswModuleEntry = ((BswSchedulableEntity) object).getImplementedEntry();
		// With no implemented entry this returns null rather than an empty list, so callers must
		// accept null.
		if (bswModuleEntry == null) {
			return null;
		}
		return Collections.singletonList(bswModuleEntry);
	}

	@Override
    public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

    public String getText(Object element) {
		return "Called Entries";
	}
	
}
