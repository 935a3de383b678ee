/*
 * Supplies the tree label and icon for any HWPort, taking the label from UiUtil.getText and using
 * a fixed element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPort;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Item for abstract HWPort
 */
@Tree(parents = {"default"},
		extendedClasses = {HWPort.class})
public class HWAbstractPortItem01 extends AbstractItem{
	// The pins folder names this ID among its parents, so pins appear under generic ports.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWAbstractPortItem01";

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
