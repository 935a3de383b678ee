/*
 * Registers a tree item for SwGenericAxisParamType objects. It takes its label from UiUtil.getText
 * and uses a fixed icon, with no children or actions of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.SwGenericAxisParamType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = SwGenericAxisParamType.class)
public class SwGenericAxisParamTypeItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwGenericAxisParamTypeItem";
	
	@Override
	public String getText(Object object) {
		// The label is whatever the shared helper derives for the object.
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwGenericAxisParamType.gif";
	}

}
