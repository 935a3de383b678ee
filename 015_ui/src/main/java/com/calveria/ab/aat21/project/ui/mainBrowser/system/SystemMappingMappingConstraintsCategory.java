/*
 * Supplies a fixed folder node labelled "Mapping Constraints" beneath SystemMappingItem, with
 * priority 200 against 100 for the Data Mappings category; it defines no children or actions of
 * its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingItem", priority = 200)
public class SystemMappingMappingConstraintsCategory extends AbstractItem {
	/**
	 * The identifier of the extended element.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingMappingConstraintsCategory";

	@Override
	public String getImageName(Object obj) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Mapping Constraints";
	}
}
