/*
 * Folder node placed under each BswBehavior item, listing that behavior's entities as its children
 * under a fixed label and the shared folder icon.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = "com.calveria.ab.gce30.project.ui.BswBehaviorItem", priority = 100)
public class BswModuleEntitiesCategory extends AbstractItem {

	/** Identifier of this item */
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswModuleEntitiesCategory";

    /**
     * The element passed in must be a BswBehavior, otherwise the cast fails.
     */
    public Collection<?> getChildren(Object object) {
		BswBehavior bswBehavior = (BswBehavior) object;
		return bswBehavior.getEntities();
	}

	@Override
    public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

    public String getText(Object element) {
		return "Bsw Module Entities";
	}
	
}
