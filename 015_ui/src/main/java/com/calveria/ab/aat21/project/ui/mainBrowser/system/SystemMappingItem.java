/*
 * Supplies the tree node for each SystemMapping object, labelled by UiUtil.getText and shown with
 * the trelement icon; the data mapping and mapping constraint categories name its ID as their
 * parent.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.SystemMapping;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = SystemMapping.class)
public class SystemMappingItem extends AbstractItem {
	/**
	 * The identifier of the extended element.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object obj) {
		return "/icons/full/obj16/trelement.gif";
	}
}
