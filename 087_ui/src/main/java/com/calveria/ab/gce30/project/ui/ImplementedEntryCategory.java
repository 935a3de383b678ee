/*
 * Folder node labelled Implemented Entry with a folder icon. It turns the entity's single,
 * optional entry reference into a collection the tree can list.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;
import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents = {"com.calveria.ab.gce30.project.ui.BswSchedulableEntityItem"})
public class ImplementedEntryCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.ImplementedEntryCategory";

	// Folder under BswSchedulableEntityItem. Its children come from the entity's getImplementedEntry.
	public Collection<?> getChildren(Object object) {
		 BswModuleEntry entry = ((BswSchedulableEntity)object).getImplementedEntry();
		 // An entity with no implemented entry gives an empty folder; otherwise the folder holds
		 // exactly one child.
		 return entry == null ? Collections.emptyList() : Collections.singletonList(entry); 
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Implemented Entry";
	}

}
