/*
 * Tree node for each LinSchedulingTableEntry, shown under the default root. Unlike the gateway and
 * hub items, its label is produced by UiUtil.getText rather than read directly from the object.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.LinSchedulingTableEntry;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents= "default", extendedClasses=LinSchedulingTableEntry.class)
public class LinSchedulingTableEntryItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.LinSchedulingTableEntryItem";

	@Override
	public String getText(Object o) {
		// The label logic lives entirely in UiUtil.getText, so changing that method changes what
		// this node shows.
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object object) {
		return "/icons/full/obj16/trelement.gif";
	}
}
