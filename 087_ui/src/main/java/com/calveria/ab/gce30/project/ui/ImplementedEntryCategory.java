package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = {"com.calveria.ab.gce30.project.ui.BswSchedulableEntityItem"})
public class ImplementedEntryCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.ImplementedEntryCategory";

	// Folder under BswSchedulableEntityItem. Its children come from the entity's getCalledEntries.
	public Collection<?> getChildren(Object object) {
		 return ((BswSchedulableEntity)object).getCalledEntries(); 
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Implemented Entry";
	}

}
