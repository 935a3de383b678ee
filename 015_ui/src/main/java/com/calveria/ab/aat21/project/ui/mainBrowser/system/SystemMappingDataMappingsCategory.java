/*
 * Supplies a fixed folder node labelled "Data Mappings" beneath SystemMappingItem; it defines no
 * children or actions of its own, and the sender-receiver to signal mapping category names it as
 * one of its parents.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingItem", priority = 100)
public class SystemMappingDataMappingsCategory extends AbstractItem {
	/**
	 * The identifier of the extended element.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingDataMappingsCategory";

	@Override
	public String getImageName(Object obj) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Data Mappings";
	}
}
