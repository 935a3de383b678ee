/*
 * Tree item for MemorySectionLocation objects under the default parent. The label comes from
 * UiUtil.getText and the icon is a fixed image path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.MemorySectionLocation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree (parents="default", extendedClasses=MemorySectionLocation.class)
public class MemorySectionLocationItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.MemorySectionLocationItem";

	@Override
	public String getText(Object o) {
		// The label is whatever UiUtil produces for the object; nothing type-specific is added
		// here.
		return UiUtil.getText(o);
	}
		
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/MemorySectionLocation.gif";
	}

}
