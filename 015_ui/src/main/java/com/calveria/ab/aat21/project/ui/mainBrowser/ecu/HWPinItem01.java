/*
 * Supplies the tree label and icon for each HWPin, taking the label from UiUtil.getText and using
 * a fixed element icon; the class defines no children or actions.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPin;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * HWPin Item
 */
@Tree(parents = {"default"},
		extendedClasses = {HWPin.class})
public class HWPinItem01 extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWPinItem01";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
