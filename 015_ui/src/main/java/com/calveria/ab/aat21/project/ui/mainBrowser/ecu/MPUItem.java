/*
 * Supplies the tree label and icon for MPU elements: the label comes from UiUtil.getText and the
 * icon is the shared element image. The class defines no children or actions.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.MPU;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"},
		extendedClasses = {MPU.class})
public class MPUItem extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.MPUItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
