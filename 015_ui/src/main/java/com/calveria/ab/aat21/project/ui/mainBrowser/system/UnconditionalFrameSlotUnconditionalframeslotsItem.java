/*
 * Gives each UnconditionalFrameSlot a tree node, with its label from UiUtil.getText and a fixed
 * tree-element icon. It defines no children or actions of its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.UnconditionalFrameSlot;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = {UnconditionalFrameSlot.class})
public class UnconditionalFrameSlotUnconditionalframeslotsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.UnconditionalFrameSlotUnconditionalframeslotsItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

}
